/*
 * Holds one account's routing coordinates as read from JSON and maps them onto the storage entity.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.CoordinateEntity
import entity.CoordinateEntity.RoutingType

import java.util.Date

/**
 * Routing coordinates of an account, deserialized from JSON.
 */
@JsonClass(
  generateAdapter = true
)
class AccountCoordinates(
  @Json(name = "account_number")
  val accountNumber: String,
  @Json(name = "routing_type")
  val routingType: String,
  @Json(name = "routing_value")
  val routingValue: String,
  @Json(name = "retirement_date")
  val retirementDate: Date?
) : EntityConvertible<CoordinateEntity> {
  /**
   * The routing type stays a raw string until here, where RoutingType.fromValue converts it; the
   * other three fields are copied unchanged.
   */
  override fun toEntity(): CoordinateEntity = CoordinateEntity(
      accountNumber = accountNumber,
      routingType = RoutingType.fromValue(routingType),
      routingValue = routingValue,
      retirementDate = retirementDate)
}
