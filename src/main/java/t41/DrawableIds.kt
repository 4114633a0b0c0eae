/*
 * Gives drawable resource ids through getters, each reading the R class when accessed, so a caller
 * gets a plain int to pass to an image view or drawable loader. The object keeps no state, and its
 * members differ only in which drawable they name. Several names also appear in other id holders
 * and resolve to the same R entry there.
 */
package t41

import io.xyb.R

/** Drawables of the design system. */
object DrawableIds {
    /**
     * Each entry returns the id of the drawable with the same name. The id alone loads nothing, so
     * callers still resolve it through resources or ContextCompat.
     */
    val ic_custom_backspace_blue_32_dp get() = R.drawable.ic_custom_backspace_blue_32_dp
    val ic_fingerprint_blue_50_dp get() = R.drawable.ic_fingerprint_blue_50_dp
    val ic_cash_in_green_32_dp get() = R.drawable.ic_cash_in_green_32_dp
    val ic_card_blue_17_dp get() = R.drawable.ic_card_blue_17_dp
    val ic_direct_debit_blue_32_dp get() = R.drawable.ic_direct_debit_blue_32_dp
    /**
     * Also given by themeres.DrawableIds under the same name, with the same id.
     */
    val ic_fee_blue_17_dp get() = R.drawable.ic_fee_blue_17_dp
    val ic_credit_25_dp get() = R.drawable.ic_credit_25_dp
    val ic_transfer_in_17_dp get() = R.drawable.ic_transfer_in_17_dp
    val ic_globe_32_dp get() = R.drawable.ic_globe_32_dp
    val ic_recurring_payment_dark_17_dp get() = R.drawable.ic_recurring_payment_dark_17_dp
    val ic_pot_dark_17_dp get() = R.drawable.ic_pot_dark_17_dp
    val ic_roundup_transaction_16dp get() = R.drawable.ic_roundup_transaction_16dp
    val ic_transfer_out_17_dp get() = R.drawable.ic_transfer_out_17_dp
    val ic_topup_blue_25_dp get() = R.drawable.ic_topup_blue_25_dp
    val ic_cash_out_17_dp get() = R.drawable.ic_cash_out_17_dp
    val ic_credit_pounds_blue_25_dp get() = R.drawable.ic_credit_pounds_blue_25_dp
    val ic_atm_16dp get() = R.drawable.ic_atm_16dp
    /**
     * From document down to transport, the icons all carry the blue_17_dp suffix, apart from
     * ic_pay_24dp, which sits among them.
     */
    val ic_document_blue_17_dp get() = R.drawable.ic_document_blue_17_dp
    val ic_eating_blue_17_dp get() = R.drawable.ic_eating_blue_17_dp
    val ic_education_blue_17_dp get() = R.drawable.ic_education_blue_17_dp
    val ic_entertainment_blue_17_dp get() = R.drawable.ic_entertainment_blue_17_dp
    val ic_expenses_blue_17_dp get() = R.drawable.ic_expenses_blue_17_dp
    val ic_family_friends_blue_17_dp get() = R.drawable.ic_family_friends_blue_17_dp
    val ic_general_blue_17_dp get() = R.drawable.ic_general_blue_17_dp
    val ic_groceries_blue_17_dp get() = R.drawable.ic_groceries_blue_17_dp
    val ic_health_blue_17_dp get() = R.drawable.ic_health_blue_17_dp
    val ic_holiday_blue_17_dp get() = R.drawable.ic_holiday_blue_17_dp
    val ic_income_blue_17_dp get() = R.drawable.ic_income_blue_17_dp
    val ic_pets_blue_17_dp get() = R.drawable.ic_pets_blue_17_dp
    val ic_pot_blue_17_dp get() = R.drawable.ic_pot_blue_17_dp
    val ic_shopping_blue_17_dp get() = R.drawable.ic_shopping_blue_17_dp
    val ic_subscriptions_blue_17_dp get() = R.drawable.ic_subscriptions_blue_17_dp
    val ic_pay_24dp get() = R.drawable.ic_pay_24dp
    val ic_transport_blue_17_dp get() = R.drawable.ic_transport_blue_17_dp
    val topup_2_40dp get() = R.drawable.topup_2_40dp
    /**
     * The ill_ entries name card design illustrations, one for each design in the name.
     */
    val ill_card_design_simple get() = R.drawable.ill_card_design_simple
    val ill_card_design_classic get() = R.drawable.ill_card_design_classic
    val ill_card_design_premium get() = R.drawable.ill_card_design_premium
    val ill_card_design_business_vertical_2023 get() = R.drawable.ill_card_design_business_vertical_2023
    val ill_card_design_joint_left get() = R.drawable.ill_card_design_joint_left
    /**
     * theme.DrawableIds gives this same R entry under the same name.
     */
    val ic_arrow_right_blue_16_dp get() = R.drawable.ic_arrow_right_blue_16_dp
    val ic_clock_dark_17_dp get() = R.drawable.ic_clock_dark_17_dp
}
