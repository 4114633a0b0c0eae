package uiresources

import io.xyb.R

/** Texts of the payments lists. */
object StringRes {
    val inactive_label get() = R.string.paytab_inactive_label
    val instant_label get() = R.string.paytab_instant_label
    val savings_title_eur get() = R.string.paytab_savings_title_eur
    val savings_title_gbp get() = R.string.paytab_savings_title_gbp
    val savings_title_gbp_linked get() = R.string.paytab_savings_title_gbp_linked
}

/** Colours of the payments lists' descriptions. */
object ColorRes {
    val textColorInstant get() = R.color.ds_link
    val textColorDetails get() = R.color.ds_text_secondary
    val textColorDivider get() = R.color.ds_divider
}

/** Icons of the payments lists. */
object DrawableIds {
    val ic_quaritec_logo_blue_17_dp get() = R.drawable.ic_quaritec_logo_blue_17_dp
}
