/*
 * Hands out the view_map layout id, read from R on every access.
 */
package res

import io.xyb.R

object ConfirmationSliderLayoutRes {
    val confirmationSlider get() = R.layout.view_map
}
