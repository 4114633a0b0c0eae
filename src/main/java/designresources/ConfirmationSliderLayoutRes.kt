package designresources

import io.xyb.R

/** Layouts of the design-system views. */
object ConfirmationSliderLayoutRes {
    val viewCountDownHourMinuteSecond get() = R.layout.view_count_down_hour_minute_second
}
