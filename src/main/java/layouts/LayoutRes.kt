/*
 * Layouts the credit-builder sheet names through this holder.
 */
package layouts

import io.xyb.R

object LayoutRes {
    val dialog_cb_make_payment = R.layout.dialog_cb_make_payment
}
