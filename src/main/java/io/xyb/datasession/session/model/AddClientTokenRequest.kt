/*
 * Request body for adding a client device token, serialized through Moshi under the keys token and
 * type.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class AddClientTokenRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "type")
    val type: String,
) : Request()
