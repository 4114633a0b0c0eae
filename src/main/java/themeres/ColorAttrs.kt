package themeres

import io.xyb.R

/** Theme colour attributes of the design-system views. */
object ColorAttrs {
    val avatarCircleColor get() = R.attr.avatarCircleColor
}
