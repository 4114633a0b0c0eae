/*
 * Request body for extending a registration session; its only field, session_token, may be null.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ExtendRegistrationSessionRequest(
    @Json(name = "session_token")
    val sessionToken: String?,
) : Request()
