package io.xyb.domainonboarding.kyc.entitlement.model

/** The state of one address verification method; matched by name, ignoring case, UNKNOWN otherwise. */
enum class AddressVerificationMethodStatus {
    AVAILABLE,
    PENDING,
    COMPLETED,
    FAILED,
    UNKNOWN
}
