package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

/**
 * Phone number update request model.
 */
@JsonClass(generateAdapter = true)
data class UpdatePhoneNumberRequest(
        @Json(name = "data") val data: UpdatePhone,
        @Json(name = "change_token") val token: String
) : Request()
