package designres

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    val TipView: IntArray get() = R.styleable.TipView
    val TipView_state get() = R.styleable.TipView_state
    val TipView_icon get() = R.styleable.TipView_icon
    val TipView_title get() = R.styleable.TipView_title
    val TipView_message1 get() = R.styleable.TipView_message1
    val TipView_message2 get() = R.styleable.TipView_message2
    val TipView_cta get() = R.styleable.TipView_cta
    val AvatarView: IntArray get() = R.styleable.AvatarView
    val AvatarView_initials get() = R.styleable.AvatarView_initials
    val AvatarView_initialsSize get() = R.styleable.AvatarView_initialsSize
    val AvatarView_rightImage get() = R.styleable.AvatarView_rightImage
    val BudgetCircleView: IntArray get() = R.styleable.BudgetCircleView
    val BudgetCircleView_strokeWidth get() = R.styleable.BudgetCircleView_strokeWidth
}
