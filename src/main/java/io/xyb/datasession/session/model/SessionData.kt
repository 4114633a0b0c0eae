/*
 * Carries session details parsed from JSON, all optional, and converts them into a
 * `NotificationActionReceiver`. Most fields pass straight through, except `reason`, which becomes
 * a `SessionReason`.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import r80.NotificationActionReceiver
import r80.SessionReason

@JsonClass(generateAdapter = true)
data class SessionData(
    @Json(name = "session_token") val sessionToken: String?,
    @Json(name = "quaritec_reference") val quaritecReference: String?,
    @Json(name = "mixpanel_id") val mixpanelId: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "is_touch_id_enabled") val isTouchIdEnabled: Boolean?,
    @Json(name = "email") val email: String?,
    @Json(name = "attempts") val attempts: Int?,
    @Json(name = "language_preference") val languagePreference: String?,
    @Json(name = "device_uuid") val deviceUuid: String?

) : EntityConvertible<NotificationActionReceiver> {
    /**
     * `reason` is matched to a `SessionReason` constant by exact name, so a null, unknown or
     * differently cased value yields a null reason. `languagePreference` is passed as
     * `languagePrefs`.
     */
    override fun toEntity() =
        NotificationActionReceiver(
            sessionToken = sessionToken,
            quaritecReference = quaritecReference,
            mixpanelId = mixpanelId,
            reason = SessionReason.values().find { it.name == reason },
            isTouchIdEnabled = isTouchIdEnabled,
            email = email,
            attempts = attempts,
            languagePrefs = languagePreference,
            deviceUuid = deviceUuid
        )
}
