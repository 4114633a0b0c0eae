/*
 * Drawable ids read from R on each access: currency flag circles, a fee icon, an illustration and
 * a placeholder.
 */
package themeres

import io.xyb.R

/** Drawables of the design-system views. */
object DrawableIds {
    /**
     * Flag sizes differ by name: four at 16 dp, and INR and DKK at 40dp.
     */
    val flag_gbp_circle_16_dp get() = R.drawable.flag_gbp_circle_16_dp
    val flag_ron_circle_16_dp get() = R.drawable.flag_ron_circle_16_dp
    val flag_pln_circle_16_dp get() = R.drawable.flag_pln_circle_16_dp
    val flag_inr_circle_40dp get() = R.drawable.flag_inr_circle_40dp
    val flag_eur_circle_16_dp get() = R.drawable.flag_eur_circle_16_dp
    val flag_usd_circle_16_dp get() = R.drawable.flag_usd_circle_16_dp
    val flag_dkk_circle_40dp get() = R.drawable.flag_dkk_circle_40dp
    /**
     * The same resource as t41.DrawableIds.ic_fee_blue_17_dp.
     */
    val ic_fee_blue_17_dp get() = R.drawable.ic_fee_blue_17_dp
    val ill_azure_circle_63_dp get() = R.drawable.ill_azure_circle_63_dp
    val hub_placeholder_65 get() = R.drawable.hub_placeholder_65
}
