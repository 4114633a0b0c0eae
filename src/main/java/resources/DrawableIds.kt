/*
 * Exposes the drawable ids that the design-system views use. Each getter reads R on every access,
 * so no value is cached.
 */
package resources

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    /**
     * Secondary button backgrounds, in inline and regular sizes.
     */
    val button_inline_secondary get() = R.drawable.button_inline_secondary
    val button_regular_secondary get() = R.drawable.button_regular_secondary
    val ic_tick_green_25_dp get() = R.drawable.ic_tick_green_25_dp
    val ic_arrow_back_24dp get() = R.drawable.ic_arrow_back_24dp
    val ill_app_update get() = R.drawable.ill_app_update
    val ill_its_all_gone_wrong get() = R.drawable.ill_its_all_gone_wrong
    val ic_flip_card_blue_17_dp get() = R.drawable.ic_flip_card_blue_17_dp
}
