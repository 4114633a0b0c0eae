/*
 * Holds the body of a payment request; @Json gives the snake_case JSON key wherever it differs
 * from the property name, and PaymentRequestJsonAdapter reads and writes those keys.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import java.math.BigDecimal
import conversion.ConversionType

/**
 * The first four properties are non-null, so parsing fails without them; the other seven may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class PaymentRequest(
    @Json(name = "account_number")
    val accountNumber: String,
    val amount: BigDecimal,
    @Json(name = "contact_account_id")
    val contactAccountId: String,
    @Json(name = "conversion_type")
    val conversionType: ConversionType,
    val reference: String?,
    @Json(name = "contact_request_id")
    val moneyRequestId: String?,
    @Json(name = "purpose_code")
    val purposeCode: String?,
    @Json(name = "payment_session_id")
    val paymentSessionId: String?,
    @Json(name = "secondary_identification")
    val secondaryIdentification: String?,
    @Json(name = "payment_date")
    val paymentDate: String?,
    @Json(name = "payment_purpose")
    val payScamPurpose: String?
) : Request()
