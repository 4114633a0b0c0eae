package domain

import java.util.Date

/** A notification of the notification centre. */
data class NotificationEntity(
    val id: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val date: Date?,
    val displayType: NotificationDisplayType,
    val isRead: Boolean?,
    val isNew: Boolean?,
    val action: ActionEntity?
)
