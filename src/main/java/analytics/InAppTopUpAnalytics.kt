/*
 * Analytics events of the card top-up screen, written to the app log.
 */
package analytics

import javax.inject.Inject
import timber.log.Timber

class InAppTopUpAnalytics @Inject constructor() {
    fun trackWebViewError(description: String?, code: Int?) {
        Timber.i("top_up_web_view_error description=%s code=%s", description, code)
    }

    fun trackSslErrorBypassed(description: String?, code: Int?) {
        Timber.i("top_up_ssl_error_bypassed description=%s code=%s", description, code)
    }
}
