/*
 * Round-up setting whose JSON multiplier value is stored in the roundUp property.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoundUp(
    @Json(name = "multiplier")
    val roundUp: Int
)
