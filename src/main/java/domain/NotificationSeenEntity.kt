package domain

/** How many notifications were marked as seen. */
data class NotificationSeenEntity(val numNotificationsUpdated: Int?)
