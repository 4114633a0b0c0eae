/*
 * An account currency the customer may still open, with the countries its coordinates cover.
 */
package io.xyb.dataonboarding.addaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.PossibleAccountEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class PossibleAdditionalAccount(
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "coordinate_countries") val coordinateCountries: List<String>? = null
) : EntityConvertible<PossibleAccountEntity> {
    override fun toEntity() = PossibleAccountEntity(
        accountCurrency = currency,
        coordinateCountries = coordinateCountries
    )
}
