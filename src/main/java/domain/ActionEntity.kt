package domain

import m90.Inquiry
import notificationdomain.WebViewEntity

/** What a notification does when tapped. */
data class ActionEntity(
    val showButton: Boolean?,
    val buttonText: String?,
    val type: NotificationType,
    val deepLink: DeepLinkEntity?,
    val modal: Inquiry?,
    val webView: WebViewEntity?,
    val backendAction: BackendActionEntity?,
    val deeperScreen: m90.ViewAction?
)
