/*
 * Body of the login call: a required password and an optional timestamp sent as "time_stamp".
 */
package io.xyb.datasession.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "password") val password: String,
    @Json(name = "time_stamp") val timeStamp: Long?
) : Request()
