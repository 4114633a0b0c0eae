/*
 * Writes messenger log lines to Logcat under one tag and drops any line below the configured
 * level.
 */
package common

import android.util.Log
import ye.b_2

/** The messenger's log, filtered by the configured [level]. */
object Logger {
    private const val TAG = "DixaMessenger"

    var level: b_2 = b_2.ERROR

    fun log(message: String) = write(b_2.INFO, message, null)

    fun debug(message: String) = write(b_2.DEBUG, message, null)

    fun warn(message: String, t: Throwable? = null) = write(b_2.WARN, message, t)

    fun error(message: String, t: Throwable? = null) = write(b_2.ERROR, message, t)

    private fun write(at: b_2, message: String, t: Throwable?) {
        // Levels compare by b_2's natural order, so raising level drops every call whose level
        // orders below it.
        if (at < level) return
        when (at) {
            b_2.VERBOSE, b_2.DEBUG -> Log.d(TAG, message, t)
            b_2.INFO -> Log.i(TAG, message, t)
            b_2.WARN -> Log.w(TAG, message, t)
            else -> Log.e(TAG, message, t)
        }
    }
}
