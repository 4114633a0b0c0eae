/*
 * Ids of the confirmation sheet's views, as the sheets name them.
 */
package confirmationslider

import io.xyb.R

object ConfirmationSliderIds {
    val container = R.id.container
}
