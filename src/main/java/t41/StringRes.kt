package t41

import io.xyb.R

/** Strings the notifications use. */
object StringRes {
    val notification_unavailable_error = R.string.notification_unavailable_error
}
