package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

/**
 * Email address update request model.
 */
@JsonClass(generateAdapter = true)
data class UpdateEmailRequest(
        @Json(name = "data") val data: UpdateEmail,
        @Json(name = "change_token") val token: String
) : Request()
