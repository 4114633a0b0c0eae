/*
 * Request body carrying a required session id, read from and written to the JSON key session_id.
 */
package io.xyb.dataccounts.openbanking.aisaccount.renewconsent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RenewConsentRequest(@Json(name = "session_id") val sessionId: String) : Request()
