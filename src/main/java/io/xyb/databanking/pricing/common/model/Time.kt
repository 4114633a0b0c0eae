/*
 * Holds one priced option read from JSON, with every field nullable. toEntity maps it to a
 * TimeEntity, converting each nested value through its own toEntity and passing frequency through
 * unchanged.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import v10.TimeEntity

@JsonClass(generateAdapter = true)
public data class Time(
  @Json(name = "frequency")
  public val frequency: String?,
  @Json(name = "price")
  public val price: MonetaryAmount?,
  @Json(name = "business_price")
  public val businessPrice: MonetaryAmount?,
  @Json(name = "savings_info")
  public val savingsInfo: SavingsInfo?,
  @Json(name = "discount")
  public val discount: DiscountResponse?,
) : EntityConvertible<TimeEntity> {
  /**
   * Because of the safe calls, a null nested value yields a null entity field rather than a
   * failure.
   */
  public override fun toEntity(): TimeEntity = TimeEntity(
    frequency = frequency,
    price = price?.toEntity(),
    businessPrice = businessPrice?.toEntity(),
    savingsInfo = savingsInfo?.toEntity(),
    discount = discount?.toEntity(),
  )
}
