/*
 * Holds the fields for creating a dynamic recurring payment. The required fields are the contact
 * account id, account number, amount, conversion type and the isToday flag. Frequency, the dates,
 * the session id, the dynamic fields and the purpose may be null. Each property maps to its
 * snake_case key through @Json; payScamPurpose is read from payment_purpose.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal
import java.util.Date

import conversion.ConversionType

import schedule.PaymentFrequency

/**
 * Moshi has no built-in BigDecimal or Date adapter, so the Moshi instance used must supply them.
 */
@JsonClass(generateAdapter = true)
data class CreateDynamicRecurringPaymentRequest(
    @Json(name = "contact_account_id")
    val contactAccountId: String,
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "conversion_type")
    val conversionType: ConversionType,
    @Json(name = "frequency")
    val frequency: PaymentFrequency?,
    @Json(name = "first_payment_date")
    val firstPaymentDate: Date?,
    @Json(name = "is_today")
    val isToday: Boolean,
    @Json(name = "stop_payment_date")
    val stopPaymentDate: Date?,
    @Json(name = "payment_session_id")
    val paymentSessionId: String?,
    @Json(name = "dynamic_fields")
    val dynamicFields: Map<String, Any>?,
    @Json(name = "payment_purpose")
    val payScamPurpose: String?
) : Request()
