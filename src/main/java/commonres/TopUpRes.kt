/*
 * Theme colours and icons the top-up slider names through these holders.
 */
package commonres

import io.xyb.R

object ColorRes {
    val feeTextColor = android.R.attr.textColorSecondary
    val unavailableTextColor = android.R.attr.colorError
}

object IconRes {
    val ic_keyboard_open_blue_25_dp = R.drawable.ic_keyboard_open_blue_25_dp
    val ic_tick_blue_outline_25_dp = R.drawable.ic_tick_blue_outline_25_dp
    val ic_cross_circle_outline_dark_17_dp = R.drawable.ic_cross_circle_outline_dark_17_dp
}
