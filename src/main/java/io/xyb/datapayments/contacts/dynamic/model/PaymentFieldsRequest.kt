/*
 * Request body carrying a required contact account id and a nullable selected account UUID.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class PaymentFieldsRequest(
  @Json(name = "contact_account_id") val id: Long,
  @Json(name = "selected_account_uuid") val selectedAccountUuid: String?
) : Request()
