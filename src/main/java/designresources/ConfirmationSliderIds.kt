package designresources

import io.xyb.R

/** View ids of the design-system layouts. */
object ConfirmationSliderIds {
    val countDownText get() = R.id.count_down_text
}
