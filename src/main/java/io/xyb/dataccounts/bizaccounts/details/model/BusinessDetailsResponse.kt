/*
 * Models the business-details response and converts it to a BusinessDetailsEntity, mapping each
 * contact and the VAT block through their own toEntity.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import vw.BusinessDetailsEntity

@JsonClass(generateAdapter = true)
data class BusinessDetailsResponse(
  @Json(name = "contacts")
  val contacts: List<BusinessContact>?,
  @Json(name = "address_snippet")
  val address: String?,
  @Json(name = "vat")
  val vat: BusinessVat?
) : BaseResponse<BusinessDetailsEntity>() {
  override fun toEntity(): BusinessDetailsEntity {
    // A missing contacts list becomes an empty list, while a missing VAT block stays null.
    return BusinessDetailsEntity(
      contacts = contacts?.map { it.toEntity() } ?: emptyList(),
      publicAddress = address,
      vatEntity = vat?.toEntity()
    )
  }
}
