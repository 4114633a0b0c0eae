/*
 * Models one notification as read from JSON and turns it into the domain NotificationEntity.
 * toEntity copies most fields unchanged and passes the action through its own toEntity, so a null
 * action stays null. It also turns the free-form display_type string into a
 * NotificationDisplayType. Any string without a matching enum name, and null, becomes UNKNOWN.
 */
package io.xyb.datauser.notification.center.model

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.NotificationDisplayType
import domain.NotificationEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class Notification(

    @Json(name = "id")
    val id: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "date")
    val date: Date?,

    @Json(name = "display_type")
    val displayType: String?,

    @Json(name = "is_read")
    val isRead: Boolean?,

    @Json(name = "is_new")
    val isNew: Boolean?,

    @Json(name = "action")
    val action: Action?

) : EntityConvertible<NotificationEntity> {

    /**
     * The display type is the only field whose value changes here. The others keep their
     * nullability, so later code must handle missing titles, dates or flags.
     */
    override fun toEntity(): NotificationEntity {
        return NotificationEntity(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            date = date,
            displayType = mapNotificationDisplayTypeToDomain(displayType),
            isRead = isRead,
            isNew = isNew,
            action = action?.toEntity()
        )
    }

    // Matches the raw display type against the enum names, ignoring case; falls back to UNKNOWN.
    private fun mapNotificationDisplayTypeToDomain(
        notificationDisplayType: String?
    ): NotificationDisplayType {
        return NotificationDisplayType
            .entries
            .firstOrNull {
                // Each enum name is compared with the raw string. A null argument never equals a
                // non-null name, so null input always falls through to UNKNOWN. If two constants
                // differed only by case, the first declared would win.
                it.name.equals(notificationDisplayType, ignoreCase = true)
            }
            ?: NotificationDisplayType.UNKNOWN
    }
}
