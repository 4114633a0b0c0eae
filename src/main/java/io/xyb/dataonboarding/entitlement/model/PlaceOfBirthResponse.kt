/*
 * Carries the suggested country code and the countries that require a city, and turns them into a
 * PlaceOfBirthEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.PlaceOfBirthEntity

@JsonClass(generateAdapter = true)
data class PlaceOfBirthResponse(
    @Json(name = "suggested_country") val suggestedCountryIso3: String?,
    @Json(name = "city_required_countries") val cityRequiredCountries: List<String>?,
) : EntityConvertible<PlaceOfBirthEntity> {
  override fun toEntity(): PlaceOfBirthEntity {
    // Null fields become an empty string and an empty list, so the entity never receives null.
    return PlaceOfBirthEntity(suggestedCountryIso3 ?: "", cityRequiredCountries ?: emptyList())
  }
}
