package designres

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    val bg_circle_background get() = R.drawable.bg_circle_background
    val bg_widget_group_container get() = R.drawable.bg_widget_group_container
}
