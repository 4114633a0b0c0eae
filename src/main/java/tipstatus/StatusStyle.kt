package tipstatus

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import io.xyb.R

/** How a tip or badge reads: its attribute code, icon tint and background. */
enum class StatusStyle(val code: Int, @ColorRes val tintRes: Int, @DrawableRes val backgroundRes: Int) {
    NEUTRAL(0, R.color.ds_status_neutral, R.drawable.bg_status_neutral),
    SUCCESS(1, R.color.ds_status_success, R.drawable.bg_status_success),
    HIGHLIGHTED(2, R.color.ds_status_highlighted, R.drawable.bg_status_highlighted),
}
