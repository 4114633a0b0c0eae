package resourceids

import io.xyb.R

/** Drawables of the amount slider. */
object DrawableIds {
    val ic_slider_toggle get() = R.drawable.ic_slider_toggle
}
