/*
 * A deep link: the feature it opens, its query parameters and the screen inside the feature.
 */
package deeplink

data class DeepLink(val name: String, val params: Map<String, String> = emptyMap(), val path: String)
