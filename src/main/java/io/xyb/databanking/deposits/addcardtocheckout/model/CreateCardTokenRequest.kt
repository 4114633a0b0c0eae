/*
 * Defines the JSON body of the card-token request, mapping the Kotlin property names to snake_case
 * keys. Every field is a non-null string, and type defaults to "card".
 */
package io.xyb.databanking.deposits.addcardtocheckout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCardTokenRequest(
    @Json(name = "number") val cardNumber: String,
    @Json(name = "expiry_year") val expiryYear: String,
    @Json(name = "expiry_month") val expiryMonth: String,
    @Json(name = "cvv") val cvv: String,
    @Json(name = "type") val type: String = "card"
)
