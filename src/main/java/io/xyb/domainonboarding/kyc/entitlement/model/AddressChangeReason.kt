package io.xyb.domainonboarding.kyc.entitlement.model

/** Why the customer's address has to change; matched by name, ONBOARDING otherwise. */
enum class AddressChangeReason {
    ONBOARDING,
    RE_KYC,
    CUSTOMER_REQUEST
}
