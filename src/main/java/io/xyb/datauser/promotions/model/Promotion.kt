/*
 * Describes a promotion as read from JSON: a required integer id, a nullable status, title and
 * description, and three nullable dates. It maps every field onto a PromotionEntity. How the Date
 * fields are parsed depends on the adapters registered with Moshi.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import java.util.Date

import promotiondomain.PromotionEntity

@JsonClass(generateAdapter = true)
data class Promotion(
  @Json(name = "id")
  val id: Int,
  @Json(name = "status")
  val status: String?,
  @Json(name = "title")
  val title: String?,
  @Json(name = "description")
  val description: String?,
  @Json(name = "date_ends")
  val dateEnds: Date?,
  @Json(name = "date_expires")
  val dateExpires: Date?,
  @Json(name = "date_redeemed")
  val dateRedeemed: Date?
) : EntityConvertible<PromotionEntity> {
  /**
   * The arguments are passed by position, so their order must match PromotionEntity's constructor.
   */
  override fun toEntity(): PromotionEntity {
    return PromotionEntity(id, status, title, description, dateEnds, dateExpires, dateRedeemed)
  }
}
