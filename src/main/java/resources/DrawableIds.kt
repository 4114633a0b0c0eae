package resources

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    val button_inline_secondary get() = R.drawable.button_inline_secondary
    val button_regular_secondary get() = R.drawable.button_regular_secondary
}
