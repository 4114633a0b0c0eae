/*
 * Request body with a password token and a Long timestamp, named password_token and time_stamp in
 * JSON.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangePasscodeSettingsRequest(
    @Json(name = "password_token")
    val passwordToken: String,
    @Json(name = "time_stamp")
    val timestamp: Long,
) : Request()
