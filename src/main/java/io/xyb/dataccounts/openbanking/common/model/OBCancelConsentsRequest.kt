/*
 * Request body carrying one required session id, sent under the JSON key session_id.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OBCancelConsentsRequest(
    @Json(name = "session_id") val sessionId: String
) : Request()
