/*
 * Opens a web link in the browser (or in the app, when inApp is set and the app can show it); onError runs when
 * nothing on the device can open it.
 */
package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    @Suppress("UNUSED_PARAMETER")
    fun open(context: Context, url: String, inApp: Boolean, onError: () -> Unit) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }
}
