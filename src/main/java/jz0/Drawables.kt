package jz0

import io.xyb.R

/** Drawables the notifications use. */
object Drawables {
    val intercom_push_icon = R.drawable.intercom_push_icon
}
