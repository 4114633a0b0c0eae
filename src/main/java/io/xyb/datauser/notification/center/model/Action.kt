/*
 * Moshi-mapped notification action whose JSON fields are all optional; toEntity turns it into the
 * domain ActionEntity, converting each nested object through its own toEntity and mapping the type
 * string to a NotificationType.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.ActionEntity
import domain.NotificationType

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "show_button") val showButton: Boolean?,
    @Json(name = "button_text") val buttonText: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "deeplink") val deepLink: DeepLink?,
    @Json(name = "modal") val modal: Modal?,
    @Json(name = "webview") val webView: WebView?,
    @Json(name = "backend") val backendAction: BackendAction?,
    @Json(name = "deeper_screen") val deeperScreen: DeeperScreen?
) : EntityConvertible<ActionEntity> {
    override fun toEntity(): ActionEntity {
        // Nested objects that are null stay null here rather than being replaced by defaults.
        return ActionEntity(
            showButton,
            buttonText,
            mapNotificationTypeToDomain(type),
            deepLink?.toEntity(),
            modal?.toEntity(),
            webView?.toEntity(),
            backendAction?.toEntity(),
            deeperScreen?.toEntity()
        )
    }

    /**
     * Matches enum constant names case-insensitively; a null or unrecognised string yields
     * UNKNOWN, so this mapping never throws.
     */
    private fun mapNotificationTypeToDomain(notificationType: String?): NotificationType {
        return NotificationType.entries.find { it.name.equals(notificationType, ignoreCase = true) }
            ?: NotificationType.UNKNOWN
    }
}
