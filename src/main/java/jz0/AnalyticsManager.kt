/*
 * Logs each error through Timber at error level under the given tag, as a single app-wide
 * instance.
 */
package jz0

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/** Records the app's errors. */
@Singleton
class AnalyticsManager @Inject constructor() {
    fun logError(tag: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable)
    }
}
