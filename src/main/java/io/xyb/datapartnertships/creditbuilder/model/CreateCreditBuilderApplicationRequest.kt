/*
 * Carries the fields sent to create a credit-builder application. Amounts and term are integers,
 * only paymentDayOfMonth may be null, and the Request superclass supplies further properties.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateCreditBuilderApplicationRequest(
    @Json(name = "monthly_repayment_amount") val monthlyRepaymentAmount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "term_length") val termLength: Int,
    @Json(name = "payment_day_of_month") val paymentDayOfMonth: Int?,
) : Request()
