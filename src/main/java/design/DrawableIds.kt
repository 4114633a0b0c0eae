package design

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    val bg_dashed_rule get() = R.drawable.bg_dashed_rule
    val bg_grey_gradient get() = R.drawable.bg_grey_gradient
}
