package themeres

import io.xyb.R

/** Theme colour attributes of the design-system views. */
object ColorRes {
    val avatarStrokeColor get() = R.attr.avatarStrokeColor
    val defaultTint get() = R.color.ds_text_primary
}
