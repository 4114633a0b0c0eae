/*
 * Ids are read from R on each access. dividerColor is a theme attribute and must be resolved
 * against a theme; the rest are colour resources.
 */
package theme

import io.xyb.R

/** Colours of the design system: theme attributes and colour resources. */
object ColorRes {
    val dividerColor get() = R.attr.dividerColor
    val primary_button_progress get() = R.color.primary_button_progress
    val secondary_button_content get() = R.color.secondary_button_content
    val pill_icon_selected get() = R.color.pill_icon_selected
    val pill_icon_unselected get() = R.color.pill_icon_unselected
    val sliderArrow get() = R.color.ds_slider_arrow
    /**
     * Several names share one resource: feeDefault, amountSucceededOut and balanceTextColor give
     * ds_text_primary, and feeEmpty and amountSucceededIn give ds_status_success.
     */
    val feeDefault get() = R.color.ds_text_primary
    val feeEmpty get() = R.color.ds_status_success
    val feeHighlighted get() = R.color.ds_fee_highlighted
    val amountSucceededIn get() = R.color.ds_status_success
    val amountSucceededOut get() = R.color.ds_text_primary
    val amountRequest get() = R.color.ds_status_highlighted
    val amountPending get() = R.color.ds_text_secondary
    val amountFailed get() = R.color.ds_error
    val balanceTextColor get() = R.color.ds_text_primary
}
