/*
 * Request body for creating a pot, mapped to JSON by Moshi: name and currency are required
 * strings, while round-up settings and a goal amount may be null.
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class CreatePotRequest(
    @Json(name = "account_name")
    val name: String,

    @Json(name = "currency")
    val currency: String,

    @Json(name = "round_up")
    val roundUp: RoundupRequest?,

    @Json(name = "goal")
    val goal: MonetaryAmount?
) : Request()
