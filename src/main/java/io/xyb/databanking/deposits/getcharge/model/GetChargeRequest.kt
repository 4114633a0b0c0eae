/*
 * JSON model for a charge lookup: account number, token and charge id are required, account UUID
 * may be null, each under its snake_case key.
 */
package io.xyb.databanking.deposits.getcharge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetChargeRequest(
  @Json(name = "account_number")
  val accountNumber: String,
  @Json(name = "account_uuid")
  val accountUuid: String?,
  @Json(name = "token")
  val token: String,
  @Json(name = "charge_id")
  val chargeId: String
) : Request()
