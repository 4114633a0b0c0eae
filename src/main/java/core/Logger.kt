package core

/** The messenger log as the UI code calls it. */
object Logger {
    fun error(message: String, throwable: Throwable? = null) = common.Logger.error(message, throwable)
}
