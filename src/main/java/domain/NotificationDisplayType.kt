package domain

/** How a notification is shown; matched by name, ignoring case, UNKNOWN otherwise. */
enum class NotificationDisplayType {
    TEXT,
    IMAGE,
    BANNER,
    UNKNOWN
}
