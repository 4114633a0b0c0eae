/*
 * Holds the data for a request to create a recurring payment, with Moshi mapping each snake_case
 * JSON key to a property. The four non-null fields and isToday are required, and the rest may be
 * absent or null.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal
import java.util.Date

import conversion.ConversionType

import recurrence.PaymentFrequency

/**
 * With generateAdapter = true, Moshi uses CreatePlainRecurringPaymentRequestJsonAdapter for this
 * type. That adapter also sets a reference property that is not a constructor parameter, so
 * equals, hashCode and copy ignore it.
 */
@JsonClass(generateAdapter = true)
data class CreatePlainRecurringPaymentRequest(
    @Json(name = "contact_account_id") val contactAccountId: String,
    @Json(name = "account_number")val accountNumber: String,
    @Json(name = "amount")val amount: BigDecimal,
    @Json(name = "conversion_type")val conversionType: ConversionType,
    @Json(name = "frequency")val frequency: PaymentFrequency?,
    @Json(name = "first_payment_date")val firstPaymentDate: Date?,
    @Json(name = "reference")val reference: String?,
    @Json(name = "purpose_code")val purposeCode: String?,
    @Json(name = "is_today") val isToday: Boolean,
    @Json(name = "stop_payment_date")val stopPaymentDate: Date?,
    @Json(name = "payment_session_id")val paymentSessionId: String?,
    @Json(name = "secondary_identification")val secondaryIdentification: String?,
    @Json(name = "payment_purpose")val payScamPurpose: String?
) : Request()
