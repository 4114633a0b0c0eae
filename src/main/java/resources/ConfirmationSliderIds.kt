/*
 * Exposes the ids of the confirmation slider's motion layout views, states and transitions, each
 * read from R on every access.
 */
package resources

import io.xyb.R

/** Ids of the confirmation slider's views, states and transitions. */
object ConfirmationSliderIds {
    val arrow_icon get() = R.id.arrow_icon
    val label get() = R.id.label
    val motion_layout get() = R.id.motion_layout
    val start get() = R.id.start
    val end get() = R.id.end
    val transition_end_processing get() = R.id.transition_end_processing
    val transition_reset get() = R.id.transition_reset
    /**
     * The payment graph's line and current-month tip ids also live here, and these property names
     * differ from their resource names.
     */
    val paymentGraphLine get() = R.id.v_payment_graph_line
    val paymentGraphTip get() = R.id.tv_current_month
}
