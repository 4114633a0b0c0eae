/*
 * String ids of the delivery fee texts, read from R on each access.
 */
package theme

import io.xyb.R

/** Texts of the design-system views. */
object StringRes {
    val deliveryFee get() = R.string.ds_delivery_fee
    val deliveryFeeEmpty get() = R.string.ds_delivery_fee_empty
    val virtualDeliveryFee get() = R.string.ds_virtual_delivery_fee
}
