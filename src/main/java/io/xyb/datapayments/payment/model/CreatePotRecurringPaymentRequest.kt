/*
 * Describes the JSON body for creating a recurring payment: a required amount, conversion type and
 * is_today flag, plus optional schedule, reference and contact fields, each bound to a snake_case
 * key.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

import java.math.BigDecimal
import java.util.Date

import conversion.ConversionType

import recurring.PaymentFrequency

/**
 * When decoding, only the three non-null parameters must be present; the others become null when
 * their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class CreatePotRecurringPaymentRequest(
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "conversion_type")
    val conversionType: ConversionType,
    @Json(name = "frequency")
    val frequency: PaymentFrequency?,
    @Json(name = "first_payment_date")
    val firstPaymentDate: Date?,
    @Json(name = "reference")
    val reference: String?,
    @Json(name = "purpose_code")
    val purposeCode: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "is_today")
    val isToday: Boolean,
    @Json(name = "stop_payment_date")
    val stopPaymentDate: Date?,
) : Request()
