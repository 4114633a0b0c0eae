/*
 * Money amount given as three required strings (amount, currency and decimal_points), kept as text
 * with no numeric parsing.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashAdvanceTakeLoanAmount(
        @Json(name = "amount") val amount: String,
        @Json(name = "currency") val currency: String,
        @Json(name = "decimal_points") val decimalPoints: String
)
