package theme

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    val ic_arrow_right_blue_16_dp get() = R.drawable.ic_arrow_right_blue_16_dp
}
