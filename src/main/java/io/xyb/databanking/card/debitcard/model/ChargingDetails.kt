/*
 * Holds optional charging and currency-conversion figures from JSON and copies them one-to-one
 * into ChargingDetailsEntity. Amounts and the rate stay strings throughout.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.ChargingDetailsEntity

@JsonClass(generateAdapter = true)
data class ChargingDetails(
    @Json(name = "account_number") val accountNumber: String? = null,
    @Json(name = "from_currency") val fromCurrency: String? = null,
    @Json(name = "to_currency") val toCurrency: String? = null,
    @Json(name = "from_amount") val fromAmount: String? = null,
    @Json(name = "to_amount") val toAmount: String? = null,
    @Json(name = "rate") val rate: String? = null,
) : EntityConvertible<ChargingDetailsEntity> {

  /**
   * No parsing or validation happens here, so nulls and any amount text reach the entity
   * unchanged.
   */
  override fun toEntity() = ChargingDetailsEntity(
      accountNumber,
      fromCurrency,
      toCurrency,
      fromAmount,
      toAmount,
      rate,
  )
}
