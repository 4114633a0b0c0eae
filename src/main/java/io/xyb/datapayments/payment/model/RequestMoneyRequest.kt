/*
 * Declares a money-request body in which account_number and contact_list are required and the
 * other fields may be null. Its adapter also reads and writes a quaritecReference property, which is
 * not among these constructor fields.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entities.ContactRequestTypes
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RequestMoneyRequest(
	@Json(name = "reason") val reason: String?,
	@Json(name = "account_number") val accountNumber: String,
	@Json(name = "payment_id") val paymentId: Long?,
	@Json(name = "request_type") val requestType: ContactRequestTypes.RequestType?,
	@Json(name = "contact_list") val requestDetail: List<RequestDetail>
) : Request()
