/*
 * A request body whose account number is sent under the JSON key account_number.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetDirectDebitsRequest(
  @Json(name = "account_number")
  val accountNumber: String
): Request()
