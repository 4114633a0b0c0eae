package m90

/** What the button of a deeper screen does; matched by name, ignoring case, UNKNOWN otherwise. */
enum class ActionType {
    DEEPLINK,
    WEBVIEW,
    BACKEND,
    UNKNOWN
}
