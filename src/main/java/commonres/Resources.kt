/*
 * Drawables and strings the credit-builder sheet names through these holders.
 */
package commonres

import io.xyb.R

/**
 * Each property reads its id from the generated R class the first time the object is used.
 */
object DrawableIds {
    val ill_info_green_100dp = R.drawable.ill_info_green_100dp
    val ic_arrow_right_blue_16_dp = R.drawable.ic_arrow_right_blue_16_dp
}

/**
 * Holds string ids for the make-payment sheet and for the missed repayment and fee notices, each
 * in singular and plural form, plus the deposit amount lines.
 */
object StringRes {
    val make_payment_title = R.string.make_payment_title
    val make_payment_subtitle = R.string.make_payment_subtitle
    val make_payment_button = R.string.make_payment_button
    val make_payment_message = R.string.make_payment_message
    val make_payment_error_message = R.string.make_payment_error_message
    val future_monthly_payments = R.string.future_monthly_payments
    val monthly_repayment_missed = R.string.monthly_repayment_missed
    val monthly_repayments_missed = R.string.monthly_repayments_missed
    val monthly_fee_missed = R.string.monthly_fee_missed
    val monthly_fees_missed = R.string.monthly_fees_missed
    /**
     * These five take their ids from the deposits_ prefixed strings under shorter names.
     */
    val feeAmount = R.string.deposits_fee_amount
    val depositAmount = R.string.deposits_deposit_amount
    val chargeAmount = R.string.deposits_charge_amount
    val costInfo = R.string.deposits_cost_info
    val topUpUnavailable = R.string.deposits_top_up_unavailable
}
