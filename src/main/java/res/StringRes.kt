/*
 * Deposit strings by the names the deposit views read them under.
 */
package res

import io.xyb.R

/**
 * Each value is the deposits_-prefixed string id, read once when the object is first used. The
 * property names drop that prefix.
 */
object StringRes {
    val cvv_entry_last_digits = R.string.deposits_cvv_entry_last_digits
    /**
     * Each limit has a title string and an info string, in daily, monthly, then per-transaction
     * order.
     */
    val daily_limit_title = R.string.deposits_daily_limit_title
    val daily_limit_info = R.string.deposits_daily_limit_info
    val monthly_limit_title = R.string.deposits_monthly_limit_title
    val monthly_limit_info = R.string.deposits_monthly_limit_info
    val per_transaction_limit_title = R.string.deposits_per_transaction_limit_title
    val per_transaction_limit_info = R.string.deposits_per_transaction_limit_info
    val paysafe_fx_conversion_footnote = R.string.deposits_paysafe_fx_conversion_footnote
}
