/*
 * Exposes string ids for the design-system views, most of them the ob_error_ texts of the error
 * screens. Each getter reads R on every access.
 */
package resources

import io.xyb.R

/** Strings of the design-system views. */
object StringRes {
    val never_text get() = R.string.never_text
    /**
     * The general error has a title, a description and a button text; the redirect button is
     * grouped with it.
     */
    val ob_error_general_title get() = R.string.ob_error_general_title
    val ob_error_general_description get() = R.string.ob_error_general_description
    val ob_error_general_button get() = R.string.ob_error_general_button
    val ob_error_redirect_button get() = R.string.ob_error_redirect_button
    /**
     * The retry error has a title, a description and a button.
     */
    val ob_error_retry_title get() = R.string.ob_error_retry_title
    val ob_error_retry_description get() = R.string.ob_error_retry_description
    val ob_error_retry_button get() = R.string.ob_error_retry_button
    /**
     * The region error shares one title, with a description for each region: EU, UK or other.
     */
    val ob_error_region_title get() = R.string.ob_error_region_title
    val ob_error_region_eu_description get() = R.string.ob_error_region_eu_description
    val ob_error_region_uk_description get() = R.string.ob_error_region_uk_description
    val ob_error_region_other_description get() = R.string.ob_error_region_other_description
    /**
     * The app-update error has a title, a description and a button.
     */
    val ob_error_update_app_title get() = R.string.ob_error_update_app_title
    val ob_error_update_app_description get() = R.string.ob_error_update_app_description
    val ob_error_update_app_button get() = R.string.ob_error_update_app_button
    /**
     * The unavailable error has a title and a description, and no button of its own here.
     */
    val ob_error_unavailable_title get() = R.string.ob_error_unavailable_title
    val ob_error_unavailable_description get() = R.string.ob_error_unavailable_description
    val ob_error_not_matching_description get() = R.string.ob_error_not_matching_description
    /**
     * The pis descriptions mirror the region ones, with a no-account case placed first.
     */
    val ob_error_no_account_pis_description get() = R.string.ob_error_no_account_pis_description
    val ob_error_pis_region_uk_description get() = R.string.ob_error_pis_region_uk_description
    val ob_error_pis_region_eu_description get() = R.string.ob_error_pis_region_eu_description
    val ob_error_pis_region_other_description get() = R.string.ob_error_pis_region_other_description
    val ob_error_cbpii_unavailable_description get() = R.string.ob_error_cbpii_unavailable_description
    /**
     * This is the one property whose name is camel case rather than its resource name,
     * card_number_copied.
     */
    val cardNumberCopied get() = R.string.card_number_copied
}
