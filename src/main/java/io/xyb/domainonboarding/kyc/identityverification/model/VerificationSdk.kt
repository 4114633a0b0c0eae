package io.xyb.domainonboarding.kyc.identityverification.model

/** The identity verification SDK the backend chose; matched by name. */
enum class VerificationSdk {
    ONFIDO,
    ONFIDO_STUDIO,
    VERIFF;

    companion object {
        fun all(): List<VerificationSdk> = entries
    }
}
