package io.xyb.domainonboarding.kyc.entitlement.model

/** A way to prove an address; matched by name, ignoring case, UNKNOWN otherwise. */
enum class AddressVerificationMethod {
    DOCUMENT_UPLOAD,
    OPEN_BANKING,
    LOCATION,
    UNKNOWN
}
