package io.xyb.domainonboarding.kyc.entitlement.model

/** Why access to the account has to be restored; matched by name, UNKNOWN otherwise. */
enum class RestoreAccessReason {
    DOCUMENT_EXPIRED,
    RE_KYC,
    UNKNOWN
}
