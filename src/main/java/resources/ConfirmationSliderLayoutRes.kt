/*
 * Exposes the confirmation slider layout id, read from R on every access.
 */
package resources

import io.xyb.R

object ConfirmationSliderLayoutRes {
    val view_confirmation_slider get() = R.layout.view_confirmation_slider
}
