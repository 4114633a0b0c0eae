/*
 * Request body carrying the SMS verification code, which Moshi serializes under the JSON key
 * token.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class RequestValidateSms(
    @Json(name = "token")
    val smsCode: String
):Request()
