/*
 * Models one string from the "data" array: language is optional and defaults to null, and key and
 * value are nullable. toEntity maps the three fields straight into an AppString.
 */
package io.xyb.datauser.copies.model

import appstrings.AppString
import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStringResponse(
        @Json(name = "language") val language: String? = null,
        @Json(name = "message_key") val messageKey: String?,
        @Json(name = "message_value") val messageValue: String?
) : BaseResponse<AppString>() {

    override fun toEntity(): AppString = AppString(language, messageKey, messageValue)
}
