/*
 * A colour resource, not a theme attribute, for the payment graph's boost stroke.
 */
package tokens

import io.xyb.R

object ThemeColors {
    val paymentGraphBoostStroke get() = R.color.ds_payment_graph_boost_stroke
}
