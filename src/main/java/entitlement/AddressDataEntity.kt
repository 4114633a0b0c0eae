package entitlement

import io.xyb.domainonboarding.kyc.entitlement.model.AddressChangeReason

/** Why an address is asked for, the suggested country and the countries allowed. */
data class AddressDataEntity(
    val reason: AddressChangeReason,
    val suggestedCountry: String?,
    val availableCountries: List<String>?
)
