/*
 * Wraps the list of notifications returned by the server. toEntity converts each item to its
 * entity and drops those whose action type or display type is UNKNOWN.
 */
package io.xyb.datauser.notification.center.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ActionType
import domain.NotificationDisplayType
import domain.NotificationsEntity

@JsonClass(generateAdapter = true)
data class NotificationsResponse(

    @Json(name = "notifications")
    val notificationsList: List<Notification>?

) : BaseResponse<NotificationsEntity>() {

    /**
     * A null list becomes an empty list. A notification with a null action is kept, since null
     * differs from UNKNOWN; only its display type can exclude it.
     */
    override fun toEntity(): NotificationsEntity {
        return NotificationsEntity(
            notifications = notificationsList
                ?.map { it.toEntity() }
                ?.filter { itEntity ->
                    itEntity.action?.type != ActionType.UNKNOWN &&
                            itEntity.displayType != NotificationDisplayType.UNKNOWN
                }
                .orEmpty()
        )
    }
}
