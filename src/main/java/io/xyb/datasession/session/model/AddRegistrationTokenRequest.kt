/*
 * Request body for adding a device token during registration. token, device_uuid and type are
 * required; session_token may be null.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class AddRegistrationTokenRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "session_token")
    val sessionToken: String?,
    @Json(name = "device_uuid")
    val deviceUuid: String,
    @Json(name = "type")
    val type: String,
) : Request()
