package colors

import io.xyb.R

/** Colours of the design-system views. */
object ColorRes {
    val colorDefault get() = R.color.ds_text_primary
    val colorError get() = R.color.ds_error
    val sectionFooter get() = R.color.my_plan_section_footer
}
