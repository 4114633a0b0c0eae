package r80

/** The data of a started session. */
data class NotificationActionReceiver(
    val sessionToken: String?,
    val quaritecReference: String?,
    val mixpanelId: String?,
    val reason: SessionReason?,
    val isTouchIdEnabled: Boolean?,
    val email: String?,
    val attempts: Int?,
    val languagePrefs: String?,
    val deviceUuid: String?
)
