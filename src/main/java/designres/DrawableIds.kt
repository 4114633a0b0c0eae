/*
 * Forwards drawable ids from R: circle, widget-group container and toolbar backgrounds, and the
 * input view background with its error variant.
 */
package designres

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    val bg_circle_background get() = R.drawable.bg_circle_background
    val bg_widget_group_container get() = R.drawable.bg_widget_group_container
    val bg_toolbar get() = R.drawable.bg_toolbar
    val bg_quaritec_input_view get() = R.drawable.bg_quaritec_input_view
    val bg_quaritec_input_view_error get() = R.drawable.bg_quaritec_input_view_error
}
