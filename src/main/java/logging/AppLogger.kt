package logging

import timber.log.Timber

/** The app's logger, writing through Timber. */
object AppLogger {
    fun e(t: Throwable, message: String) = Timber.e(t, message)
    fun d(t: Throwable) = Timber.d(t)
}
