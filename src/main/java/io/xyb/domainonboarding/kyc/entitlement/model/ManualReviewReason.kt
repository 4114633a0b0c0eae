package io.xyb.domainonboarding.kyc.entitlement.model

/** Why the application is under manual review; matched by name, UNKNOWN otherwise. */
enum class ManualReviewReason {
    DOCUMENT_CHECK,
    ADDRESS_CHECK,
    COMPLIANCE_CHECK,
    UNKNOWN
}
