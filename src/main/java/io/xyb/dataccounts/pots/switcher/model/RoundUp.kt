/*
 * Holds the required integer multiplier read from the multiplier JSON key.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoundUp(
    @Json(name = "multiplier")
    val multiplier: Int
)
