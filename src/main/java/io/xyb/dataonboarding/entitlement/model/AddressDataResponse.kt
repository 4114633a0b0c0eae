/*
 * Carries address-change data from the server and converts it into an AddressDataEntity, mapping
 * the reason string onto an AddressChangeReason constant.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AddressDataEntity
import io.xyb.domainonboarding.kyc.entitlement.model.AddressChangeReason

@JsonClass(generateAdapter = true)
data class AddressDataResponse(
    @Json(name = "reason")
    val reason: String?,
    @Json(name = "suggested_country")
    val suggestedCountry: String?,
    @Json(name = "available_countries")
    val availableCountries: List<String>?,
) : EntityConvertible<AddressDataEntity> {
    override fun toEntity(): AddressDataEntity {

        // The reason must equal a constant's name exactly, including case. A null, unknown or
        // differently cased reason falls back to ONBOARDING, so toEntity never fails on this
        // field.
        val reasonInEnum =
            AddressChangeReason.values().firstOrNull { it -> it.name == reason }.takeIf { it != null }
                ?: AddressChangeReason.ONBOARDING

        return AddressDataEntity(
            reason = reasonInEnum,
            suggestedCountry = suggestedCountry,
            availableCountries = availableCountries
        )
    }
}
