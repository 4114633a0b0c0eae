/*
 * Request body with two required nested objects, each holding an optional payment day of month;
 * only credit_builder also holds a monthly repayment amount. @Json maps each Kotlin property to
 * its snake_case key.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import money.MonetaryAmountEntity

@JsonClass(generateAdapter = true)
data class CreditLineConfigureOfferRequest(
        @Json(name = "credit_builder")
        val creditBuilder: CreditBuilder,
        @Json(name = "credit_line")
        val creditLine: CreditLine,
) {
    @JsonClass(generateAdapter = true)
    data class CreditBuilder(
            /**
             * 13 for August 13th
             */
            @Json(name = "payment_day_of_month")
            val paymentDay: Int?,
            @Json(name = "monthly_repayment_amount")
            val monthlyRepaymentAmount: MonetaryAmountEntity?,
    )

    @JsonClass(generateAdapter = true)
    data class CreditLine(
            @Json(name = "payment_day_of_month")
            val paymentDay: Int?,
    )
}
