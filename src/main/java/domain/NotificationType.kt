package domain

/** What tapping a notification does; matched by name, ignoring case, UNKNOWN otherwise. */
enum class NotificationType {
    DEEPLINK,
    MODAL,
    WEBVIEW,
    BACKEND,
    DEEPER_SCREEN,
    UNKNOWN
}
