/*
 * Holds a discount as read from JSON and turns it into a DiscountEntity. The monetary amount is
 * nested as its own entity, and the free-text status and reason are mapped onto entity enums.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import v10.DiscountEntity

@JsonClass(generateAdapter = true)
data class DiscountResponse(
    @Json(name = "discounted_value")
    val discountedValue: MonetaryAmount?,
    @Json(name = "applied_until")
    val appliedUntil: Date?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "reason")
    val reason: String?
) : EntityConvertible<DiscountEntity> {
  /**
   * The amount is converted only when present, and a null amount or date passes through as null.
   */
  override fun toEntity(): DiscountEntity {
    return DiscountEntity(
        discountedValue?.toEntity(),
        appliedUntil,
        convertStringToDiscountStatusType(status),
        convertStringToDiscountReasonType(reason)
    )
  }

  // Case-insensitive match on the enum name; unrecognised or missing values map to UNKNOWN.
  private fun convertStringToDiscountStatusType(type: String?): DiscountEntity.StatusType {
    return DiscountEntity.StatusType.values()
        .firstOrNull { it.name.equals(type, ignoreCase = true) }
        ?: DiscountEntity.StatusType.UNKNOWN
  }

  /**
   * Same rule as the status mapping: a null or unmatched reason yields UNKNOWN, because equals
   * with a null argument is false for every constant.
   */
  private fun convertStringToDiscountReasonType(type: String?): DiscountEntity.ReasonType {
    return DiscountEntity.ReasonType.values()
        .firstOrNull { it.name.equals(type, ignoreCase = true) }
        ?: DiscountEntity.ReasonType.UNKNOWN
  }
}
