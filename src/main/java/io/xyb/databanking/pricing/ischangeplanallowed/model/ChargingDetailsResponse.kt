/*
 * Maps a JSON object of six optional string fields to a Kotlin data class and turns it into the
 * domain ChargingDetails through toEntity; each Json annotation ties a property to its snake_case
 * key, and JsonClass has Moshi build the codec.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import charging.ChargingDetails

@JsonClass(generateAdapter = true)
data class ChargingDetailsResponse(@Json(name = "account_number")
                                   val accountNumber: String?,
                                   @Json(name = "from_currency")
                                   val fromCurrency: String?,
                                   @Json(name = "to_currency")
                                   val toCurrency: String?,
                                   @Json(name = "from_amount")
                                   val fromAmount: String?,
                                   @Json(name = "to_amount")
                                   val toAmount: String?,
                                   @Json(name = "rate")
                                   val rate: String?): EntityConvertible<ChargingDetails> {
    /**
     * Copies the six values into ChargingDetails by position with no parsing, so the amounts and
     * rate stay strings and nulls pass through unchanged.
     */
    override fun toEntity(): ChargingDetails {
        return ChargingDetails(
            accountNumber,
            fromCurrency,
            toCurrency,
            fromAmount,
            toAmount,
            rate
        )
    }
}
