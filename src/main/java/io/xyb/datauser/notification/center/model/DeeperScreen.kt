/*
 * Models one screen as received in JSON. toEntity turns it into a ViewAction and fills in defaults
 * for optional values: showButton becomes false, buttonText becomes an empty string, and the
 * action type string becomes an ActionType. The nested deepLink, webView and backendAction objects
 * are converted through their own toEntity only when present.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import m90.ActionType
import m90.ViewAction

@JsonClass(generateAdapter = true)
data class DeeperScreen(
  @Json(name = "title") val title: String,
  @Json(name = "description") val description: String,
  @Json(name = "list_elements") val elementList: List<String>?,
  @Json(name = "show_button") val showButton: Boolean?,
  @Json(name = "button_text") val buttonText: String?,
  @Json(name = "button_action_type") val buttonActionType: String?,
  @Json(name = "deeplink") val deepLink: DeepLink?,
  @Json(name = "webview") val webView: WebView?,
  @Json(name = "backend") val backendAction: BackendAction?
) : EntityConvertible<ViewAction> {
  override fun toEntity(): ViewAction = ViewAction(
    title = title,
    description = description,
    elementList = elementList,
    showButton = showButton ?: false,
    buttonText = buttonText ?: "",
    buttonActionType = mapActionTypeToDomain(buttonActionType),
    deepLink = deepLink?.toEntity(),
    webView = webView?.toEntity(),
    backendAction = backendAction?.toEntity()
  )

  /**
   * Matches by enum name, ignoring case. A null string or one that matches no entry name, such as
   * "foo", falls through to ActionType.UNKNOWN because equals never returns true for it.
   */
  private fun mapActionTypeToDomain(actionType: String?): ActionType =
    ActionType.entries.firstOrNull { it.name.equals(actionType, ignoreCase = true) }
      ?: ActionType.UNKNOWN
}
