package domain

/** The notifications the app can show. */
data class NotificationsEntity(val notifications: List<NotificationEntity>)
