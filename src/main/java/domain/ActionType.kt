package domain

/** What tapping a notification does. */
typealias ActionType = NotificationType
