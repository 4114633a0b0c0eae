package io.xyb.domainonboarding.kyc.entitlement.model

/** The state of the e-mail verification; matched by name, UNKNOWN otherwise. */
enum class EmailVerificationState {
    NOT_VERIFIED,
    PENDING,
    VERIFIED,
    UNKNOWN
}
