/*
 * Holds the currency and coordinate country from the server. Both are optional and default to
 * null, and both are copied unchanged into an AccountSelectionEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AccountSelectionEntity

@JsonClass(generateAdapter = true)
data class AccountSelection(
    @Json(name = "currency")
    val accountCurrency: String? = null,
    @Json(name = "coordinate_country")
    val coordinateCountry: String? = null
) : EntityConvertible<AccountSelectionEntity> {
    override fun toEntity(): AccountSelectionEntity {
        return AccountSelectionEntity(
            accountCurrency = accountCurrency,
            coordinateCountry = coordinateCountry
        )
    }
}
