/*
 * Holds the reply to marking notifications seen: a count of updated notifications, converted into
 * NotificationSeenEntity with that count copied as is, null included.
 */
package io.xyb.datauser.notification.center.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.NotificationSeenEntity

@JsonClass(generateAdapter = true)
data class NotificationSeenResponse(

    @Json(name = "number_of_notifications_updated")
    val numNotificationsUpdated: Int?

) : BaseResponse<NotificationSeenEntity>() {

    override fun toEntity(): NotificationSeenEntity {
        return NotificationSeenEntity(
            numNotificationsUpdated = numNotificationsUpdated
        )
    }
}
