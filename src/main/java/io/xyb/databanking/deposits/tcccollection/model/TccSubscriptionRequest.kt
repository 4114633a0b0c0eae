/*
 * Request body that carries an optional account id under "account_id" and inherits its remaining
 * properties from Request.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class TccSubscriptionRequest(
  @Json(name = "account_id")
  val accountId: String?
): Request()
