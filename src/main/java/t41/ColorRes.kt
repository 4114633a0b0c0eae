package t41

import io.xyb.R

/** Colour resources of the design system. */
object ColorRes {
    val TEXT_PRIMARY get() = R.color.ds_text_primary
    val TEXT_SECONDARY get() = R.color.ds_text_secondary
    val DOT_UNSELECTED get() = R.color.ds_dot_unselected
    val s_paragraph_base get() = R.style.TextAppearance_S
    val PENDING get() = R.attr.colorTransactionPending
    val OUTGOING get() = R.attr.colorTransactionOutgoing
    val INCOMING get() = R.attr.colorTransactionIncoming
    val DEFAULT get() = R.attr.colorTransactionDefault
    val WARNING get() = R.attr.colorTransactionWarning
    val list_item_content get() = R.color.ds_text_primary
    val blue_main get() = R.color.ds_link
}
