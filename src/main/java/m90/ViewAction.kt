package m90

import domain.BackendActionEntity
import domain.DeepLinkEntity
import notificationdomain.WebViewEntity

/** A screen a notification opens with more detail, and its button. */
data class ViewAction(
    val title: String,
    val description: String,
    val elementList: List<String>?,
    val showButton: Boolean,
    val buttonText: String,
    val buttonActionType: ActionType,
    val deepLink: DeepLinkEntity?,
    val webView: WebViewEntity?,
    val backendAction: BackendActionEntity?
)
