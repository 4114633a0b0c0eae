package notificationdomain

/** A web page a notification opens. */
data class WebViewEntity(val url: String?)
