/*
 * Request body pairing a session id with approved account ids and an optional list of
 * ConsentsAccountMap entries; only account_map may be null or absent.
 */
package io.xyb.dataccounts.openbanking.aisaccount.createconsent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateConsentsAccountAccessRequest(
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "approved_accounts")
    val approvedAccounts: List<String>,
    @Json(name = "account_map")
    val accountMap: List<ConsentsAccountMap>?
): Request()
