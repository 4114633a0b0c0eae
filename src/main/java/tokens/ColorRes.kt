/*
 * Theme attribute ids for the payment graph colours. Each must be resolved against a theme, for
 * example with getThemeColor, before drawing.
 */
package tokens

import io.xyb.R

/** Colour attributes of the payment graph. */
object ColorRes {
    val colorPaymentGraphDefault get() = R.attr.colorPaymentGraphDefault
    val colorPaymentGraphAccent get() = R.attr.colorPaymentGraphAccent
    val colorPaymentGraphMissed get() = R.attr.colorPaymentGraphMissed
    val colorPaymentGraphBoost get() = R.attr.colorPaymentGraphBoost
    val colorPaymentGraphUpcoming get() = R.attr.colorPaymentGraphUpcoming
}
