package drawable

import io.xyb.R

/** Drawables of the design-system dividers. */
object DrawableIds {
    val bg_dashed_rule get() = R.drawable.bg_dashed_rule
}
