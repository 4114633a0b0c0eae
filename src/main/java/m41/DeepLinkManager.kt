/*
 * The app's deep links (package deeplink), asked for by feature and screen.
 */
package m41

typealias DeepLinkManager = deeplink.DeepLinkManager

data class DeepLinkRequest(val appFlow: String, val route: String)
