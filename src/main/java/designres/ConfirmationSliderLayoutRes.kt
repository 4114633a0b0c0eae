package designres

import io.xyb.R

object ConfirmationSliderLayoutRes {
    val viewToolbar get() = R.layout.view_toolbar
}
