package theme

import io.xyb.R

/** Drawables of the design-system views. */
object RDrawableIds {
    val ic_info_blue_25_dp get() = R.drawable.ic_info_blue_25_dp
}
