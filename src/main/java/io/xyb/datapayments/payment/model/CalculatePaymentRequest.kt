/*
 * Holds the inputs for a payment calculation, serialized under the snake_case keys in each @Json
 * annotation. Session id and payment date may be null; the other five values are required. The
 * class extends Request.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import java.math.BigDecimal
import conversion.ConversionType

@JsonClass(generateAdapter = true)
data class CalculatePaymentRequest(
  @Json(name = "account_number") val accountNumber: String,
  @Json(name = "amount") val amount: BigDecimal,
  @Json(name = "currency_from") val currencyFrom: String,
  @Json(name = "currency_to") val currencyTo: String,
  @Json(name = "conversion_type") val conversionType: ConversionType,
  @Json(name = "payment_session_id") val paymentSessionId: String?,
  @Json(name = "payment_date") val paymentDate: String?,
) : Request()
