/*
 * Carries a weekend surcharge as an optional percentage and a ValueType. toEntity copies both
 * unchanged into a WeekendSurchargeEntity, so nulls pass straight through.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import v10.Fee2.ValueType
import v10.WeekendSurchargeEntity

@JsonClass(generateAdapter = true)
public data class WeekendSurchargeResponse(
  @Json(name = "percentage")
  public val percentage: Double?,
  @Json(name = "value_type")
  public val valueType: ValueType?,
) : EntityConvertible<WeekendSurchargeEntity> {
  public override fun toEntity(): WeekendSurchargeEntity = WeekendSurchargeEntity(
    percentage = percentage,
    valueType = valueType,
  )
}
