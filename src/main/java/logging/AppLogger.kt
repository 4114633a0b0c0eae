package logging

import timber.log.Timber

/** The app's logger, writing through Timber. */
object AppLogger {
    fun e(t: Throwable, message: String) = Timber.e(t, message)
    fun d(t: Throwable) = Timber.d(t)

    /** A logger whose lines carry [tag]. */
    fun tag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)
        fun error(message: String) = Timber.tag(tag).e(message)
    }
}
