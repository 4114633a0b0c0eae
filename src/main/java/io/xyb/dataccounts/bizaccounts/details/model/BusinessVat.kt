/*
 * Holds the VAT block of the business-details JSON and copies its registration flag and number
 * unchanged into a VatEntity, with nulls kept as nulls.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import vw.VatEntity

@JsonClass(generateAdapter = true)
data class BusinessVat(
  @Json(name = "registered")
  val vatRegistered: Boolean?,
  @Json(name = "number")
  val vatNumber: String?,
) : EntityConvertible<VatEntity> {
  override fun toEntity() = VatEntity(
    vatRegistered = vatRegistered,
    vatNumber = vatNumber
  )
}
