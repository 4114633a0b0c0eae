/*
 * Gives design-system ids through getters that read R on each access: plain colour resources,
 * theme attributes for transaction states, and one text appearance style. The object holds no
 * state.
 */
package t41

import io.xyb.R

/** Colour resources of the design system. */
object ColorRes {
    val TEXT_PRIMARY get() = R.color.ds_text_primary
    val TEXT_SECONDARY get() = R.color.ds_text_secondary
    val DOT_UNSELECTED get() = R.color.ds_dot_unselected
    /**
     * This is a style id, not a colour; it goes to a text appearance setter, not a colour lookup.
     */
    val s_paragraph_base get() = R.style.TextAppearance_S
    /**
     * These five are theme attribute ids, so each must be resolved against a theme before it can
     * be used as a colour.
     */
    val PENDING get() = R.attr.colorTransactionPending
    val OUTGOING get() = R.attr.colorTransactionOutgoing
    val INCOMING get() = R.attr.colorTransactionIncoming
    val DEFAULT get() = R.attr.colorTransactionDefault
    val WARNING get() = R.attr.colorTransactionWarning
    /**
     * Gives the same resource as TEXT_PRIMARY.
     */
    val list_item_content get() = R.color.ds_text_primary
    val blue_main get() = R.color.ds_link
    val BLUE_INTERACTIVE_0040FF get() = R.color.my_plan_blue_interactive_0040ff
    val BLUE_INTERACTIVE_287BFF get() = R.color.my_plan_blue_interactive_287bff
    val BLUE_MID get() = R.color.my_plan_blue_mid
    val GRAY_5C6671 get() = R.color.my_plan_gray_5c6671
    val ORANGE_04C1BE get() = R.color.my_plan_orange_04c1be
    val PLAN_CANCELLED get() = R.color.my_plan_plan_cancelled
    val PLAN_DEFAULT get() = R.color.my_plan_plan_default
    val PLAN_HIGHLIGHTED get() = R.color.my_plan_plan_highlighted
    val PURPLE_0460C1 get() = R.color.my_plan_purple_0460c1
}
