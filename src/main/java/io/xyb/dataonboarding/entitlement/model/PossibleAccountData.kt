/*
 * Holds an optional account currency and a list of coordinate countries, both defaulting to null,
 * and copies them into a PossibleAccountEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.PossibleAccountEntity

@JsonClass(generateAdapter = true)
data class PossibleAccountData(
  @Json(name = "currency") val accountCurrency: String? = null,
  @Json(name = "coordinate_countries") val coordinateCountries: List<String>? = null
) : EntityConvertible<PossibleAccountEntity> {

  /**
   * Null fields are passed through as null rather than replaced with empty values.
   */
  override fun toEntity(): PossibleAccountEntity {
    return PossibleAccountEntity(
        accountCurrency = accountCurrency,
        coordinateCountries = coordinateCountries,
    )
  }
}
