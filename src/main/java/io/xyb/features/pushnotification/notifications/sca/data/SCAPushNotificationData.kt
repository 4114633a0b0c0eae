package io.xyb.features.pushnotification.notifications.sca.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The [SCAPushNotificationData] defines the data carried by an SCA
 * push notification.
 *
 * @property actionRequestId The SCA action request identifier, read from `uuid`
 * @property id The identifier
 * @property expiresAt The expiry date, read from `expires_at`
 */
@JsonClass(generateAdapter = true)
data class SCAPushNotificationData(
    @Json(name = "uuid")
    val actionRequestId: String,
    val id: String,
    @Json(name = "expires_at")
    val expiresAt: Date,
)
