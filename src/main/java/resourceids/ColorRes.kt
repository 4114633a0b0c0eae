package resourceids

import io.xyb.R

/** Colours of the amount slider. */
object ColorRes {
    val colorSliderTrack get() = R.color.ds_slider_track
    val colorSliderProgress get() = R.color.ds_slider_progress
}
