/*
 * Describes a JSON request body with a required messengerToken, an optional previousSessionToken
 * and an optional pushNotification object. That object carries a device token and a platform that
 * falls back to "android" when the JSON omits it.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenRequestDto(
    @Json(name = "messengerToken") val messengerToken: String,
    @Json(name = "previousSessionToken") val previousSessionToken: String?,
    @Json(name = "pushNotification") val notificationsData: NotificationsDataDto?,
) {
    @JsonClass(generateAdapter = true)
    class NotificationsDataDto(
        @Json(name = "deviceToken") val deviceToken: String,
        @Json(name = "platform") val platform: String = "android",
    )
}
