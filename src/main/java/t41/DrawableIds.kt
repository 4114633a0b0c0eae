package t41

import io.xyb.R

/** Drawables of the design system. */
object DrawableIds {
    val ic_custom_backspace_blue_32_dp get() = R.drawable.ic_custom_backspace_blue_32_dp
    val ic_fingerprint_blue_50_dp get() = R.drawable.ic_fingerprint_blue_50_dp
    val ic_cash_in_green_32_dp get() = R.drawable.ic_cash_in_green_32_dp
    val ic_card_blue_17_dp get() = R.drawable.ic_card_blue_17_dp
    val ic_direct_debit_blue_32_dp get() = R.drawable.ic_direct_debit_blue_32_dp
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
}
