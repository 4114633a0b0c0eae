package theme

import io.xyb.R

/** Colours of the design system: theme attributes and colour resources. */
object ColorRes {
    val dividerColor get() = R.attr.dividerColor
    val primary_button_progress get() = R.color.primary_button_progress
    val secondary_button_content get() = R.color.secondary_button_content
    val pill_icon_selected get() = R.color.pill_icon_selected
    val pill_icon_unselected get() = R.color.pill_icon_unselected
}
