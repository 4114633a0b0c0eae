/*
 * Round-up setting sent inside pot requests, with a multiplier that may be null.
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoundupRequest(
    @Json(name = "multiplier")
    val multiplier: Int?
)
