/*
 * Request body for updating an existing pot, identified by a required account number alongside a
 * required name; round-up and goal may be null.
 */
package io.xyb.dataccounts.pots.account.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class UpdatePotRequest(
    @Json(name = "account_name")
    val accountName: String,

    @Json(name = "account_number")
    val accountNumber: String,

    @Json(name = "round_up")
    val roundUp: RoundupRequest?,

    @Json(name = "goal")
    val goal: MonetaryAmount?
) : Request()
