/*
 * Holds the body of a version-two payment request. The four non-null fields are required when read
 * from JSON, and the nullable ones may be left out. Moshi reads and writes it through a generated
 * adapter, and several Kotlin names differ from their JSON keys.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal

import paymenttypes.ConversionType

@JsonClass(generateAdapter = true)
data class PaymentRequestV2(
        @Json(name = "account_number") val accountNumber: String,
        val amount: BigDecimal,
        @Json(name = "contact_account_id") val contactAccountId: String,
        @Json(name = "conversion_type") val conversionType: ConversionType,
        @Json(name = "contact_request_id") val moneyRequestId: String?,
        @Json(name = "payment_session_id") val paymentSessionId: String?,
        @Json(name = "dynamic_fields") val dynamicFields: Map<String, Any>?,
        @Json(name = "payment_purpose") val payScamPurpose: String?
) : Request()
