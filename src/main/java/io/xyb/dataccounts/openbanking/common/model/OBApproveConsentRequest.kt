/*
 * Request body pairing a session id with a selected account and an optional account map, each
 * mapped to a snake_case JSON key; only the map may be null.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.dataccounts.openbanking.aisaccount.createconsent.model.ConsentsAccountMap
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OBApproveConsentRequest(
        @Json(name = "session_id") val sessionId: String,
        @Json(name = "selected_account") val selectedAccount: String,
        @Json(name = "selected_account_map") val accountMap: ConsentsAccountMap?
) : Request()
