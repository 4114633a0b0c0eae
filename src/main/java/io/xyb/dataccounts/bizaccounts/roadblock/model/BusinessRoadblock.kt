/*
 * Holds one roadblock as read from JSON, with every field nullable, and converts it to its entity
 * form, turning the type string into a RoadblockType.
 */
package io.xyb.dataccounts.bizaccounts.roadblock.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import qx.BusinessRoadblockEntity
import qx.RoadblockType

@JsonClass(generateAdapter = true)
data class BusinessRoadblock(
  @Json(name = "type") val type: String?,
  @Json(name = "quaritec_business_reference") val businessRef: String?,
  @Json(name = "quaritec_personal_reference") val personalRef: String?,
  @Json(name = "company_name") val companyName: String?,
  @Json(name = "sort_code") val sortCode: String?,
  @Json(name = "account_number") val accountNumber: String?,
  @Json(name = "target_email") val email: String?
) : EntityConvertible<BusinessRoadblockEntity> {

  /**
   * Every field except type is passed through unchanged, in the entity's constructor order.
   */
  override fun toEntity(): BusinessRoadblockEntity =
    BusinessRoadblockEntity(
      mapTypeToEnum(type),
      businessRef,
      personalRef,
      companyName,
      sortCode,
      accountNumber,
      email
    )

  /**
   * Matches type against the enum constant names by exact, case-sensitive equality, so null or an
   * unmatched string such as "foo" becomes UNKNOWN and conversion never fails here.
   */
  private fun mapTypeToEnum(type: String?) =
    RoadblockType.values().firstOrNull { it.name == type } ?: RoadblockType.UNKNOWN
}
