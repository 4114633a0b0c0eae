/*
 * Models the EUR, GBP and RON country lists of a JSON reply and turns them into a CurrencyEntity.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import zw.CurrencyEntity

@JsonClass(generateAdapter = true)
data class BizCurrency(
    @Json(name = "EUR") val eurCountries: List<BizEUR?>?,
    @Json(name = "GBP") val gbp: List<BizGBP?>?,
    @Json(name = "RON") val ron: List<BizRON?>?
  ) : EntityConvertible<CurrencyEntity> {
  /**
   * Null lists and null entries pass through, so [x, null] becomes an ArrayList holding [entity,
   * null].
   */
  override fun toEntity(): CurrencyEntity = CurrencyEntity(
      eurCountries?.map { it?.toEntity() }?.toCollection(ArrayList()),
      gbp?.map { it?.toEntity() }?.toCollection(ArrayList()),
      ron?.map { it?.toEntity() }?.toCollection(ArrayList())
  )
}
