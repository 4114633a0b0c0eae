package entitlement

import io.xyb.domainonboarding.kyc.address.model.ChangeAddressType

/** The result of validating an address. */
data class AddressValidationEntity(
    val fullAddress: String,
    val type: ChangeAddressType,
    val attemptsExceeded: Boolean,
    val addressValid: Boolean
)
