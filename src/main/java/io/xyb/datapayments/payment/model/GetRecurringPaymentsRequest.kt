/*
 * Request body holding one optional account number, sent under the "account_number" key and null
 * by default.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetRecurringPaymentsRequest(
    @Json(name = "account_number") val accountNumber: String? = null
) : Request()
