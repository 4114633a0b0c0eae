/*
 * Maps the required JSON field sessionToken onto the non-null Kotlin property token.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenResponseDto(
    @Json(name = "sessionToken") val token: String,
)
