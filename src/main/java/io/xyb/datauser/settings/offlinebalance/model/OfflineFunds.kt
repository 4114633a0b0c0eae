/*
 * Funds block of the offline balance reply: balances, currency and currency symbol, all held as
 * nullable strings and copied field by field into OfflineFundsEntity.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.OfflineFundsEntity

@JsonClass(generateAdapter = true)
data class OfflineFunds(
  @Json(name = "account_balance") val accountBalance: String? = null,
  @Json(name = "available_balance") val availableBalance: String? = null,
  @Json(name = "currency") val currency: String? = null,
  @Json(name = "currency_symbol") val currencySymbol: String? = null,
  @Json(name = "reserved_balance") val reservedBalance: String? = null
) : EntityConvertible<OfflineFundsEntity> {

  /**
   * No parsing or formatting happens here, so a null or absent JSON value stays null in the
   * entity.
   */
  override fun toEntity(): OfflineFundsEntity = OfflineFundsEntity(
      accountBalance = accountBalance,
      availableBalance = availableBalance,
      currency = currency,
      currencySymbol = currencySymbol,
      reservedBalance = reservedBalance
  )
}
