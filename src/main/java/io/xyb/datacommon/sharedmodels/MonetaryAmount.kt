/*
 * Holds a money value as an integer amount, a decimal-point count and a currency string, and
 * toEntity copies all three fields unchanged into a MonetaryAmountEntity.
 */
package io.xyb.datacommon.sharedmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import money.MonetaryAmountEntity

@JsonClass(generateAdapter = true)
data class MonetaryAmount(
  @Json(name = "amount")
  val amount: Long,
  @Json(name = "decimal_points")
  val decimalPoints: Int,
  @Json(name = "currency")
  val currency: String,
) : EntityConvertible<MonetaryAmountEntity> {
  override fun toEntity(): MonetaryAmountEntity {
    return MonetaryAmountEntity(
      amount = amount,
      currency = currency,
      decimalPoints = decimalPoints,
    )
  }
}
