/*
 * The app's deep links (package deeplink), under the names these callers use.
 */
package deeplinks

typealias DeepLink = deeplink.DeepLink

typealias DeepLinkManager = deeplink.DeepLinkManager

typealias DeeplinkManager = deeplink.DeepLinkManager
