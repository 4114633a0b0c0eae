/*
 * Holds the deep link that opened the app until a screen can handle it. A link is handed to the handler registered
 * for its name (Hilt map: @IntoMap @StringKey(name) DeepLinkHandler), which gives the intent to start.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

fun interface DeepLinkHandler {
    fun intentFor(context: Context, deepLink: DeepLink): Intent?
}

@Singleton
class DeepLinkManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val handlers: Map<String, @JvmSuppressWildcards DeepLinkHandler>,
) {
    var pendingDeepLink: DeepLink? = null
        private set

    fun saveIntent(intent: Intent?) {
        intent?.data?.let { pendingDeepLink = parse(it) }
    }

    fun setPendingDeepLink(deepLink: DeepLink) {
        pendingDeepLink = deepLink
    }

    fun open(url: String) {
        pendingDeepLink = parse(Uri.parse(url))
        processPendingDeepLink()
    }

    fun open(deepLink: DeepLink) = handle(deepLink)

    /** Opens a link now when its screen is known, else keeps it for later. */
    fun handle(deepLink: DeepLink) {
        pendingDeepLink = deepLink
        processPendingDeepLink()
    }

    fun navigate(request: m41.DeepLinkRequest) = handle(DeepLink(request.appFlow, emptyMap(), request.route))

    /** Starts the screen of the pending link when a handler knows it; the link stays pending otherwise. */
    fun processPendingDeepLink(): Boolean {
        val link = pendingDeepLink ?: return false
        val intent = handlers[link.name]?.intentFor(context, link) ?: return false
        pendingDeepLink = null
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /** examplebank://cards/verification?x=1 and https://host/cards/verification?x=1 both give DeepLink("cards", {x=1}, "verification"). */
    private fun parse(uri: Uri): DeepLink {
        val segments = if (uri.scheme == "https") uri.pathSegments else listOfNotNull(uri.host) + uri.pathSegments
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        return DeepLink(segments.firstOrNull().orEmpty(), params, segments.drop(1).joinToString("/"))
    }
}
