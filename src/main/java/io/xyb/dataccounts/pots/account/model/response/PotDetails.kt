/*
 * Response model carrying a single required contact account id, read from contact_account_id.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PotDetails(
    @Json(name = "contact_account_id")
    val contactAccountId: Long
)
