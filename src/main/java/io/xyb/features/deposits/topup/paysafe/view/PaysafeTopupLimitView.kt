/*
 * The customer's Paysafe top-up limit: a title, the limit with its currency, and when it renews.
 */
package io.xyb.features.deposits.topup.paysafe.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.A98TopUpLimitBinding
import dates.formatDateString
import dates.unknownDateString
import io.xyb.features.deposits.R
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpHelper.CustomerLimitType
import java.util.Date
import locale.AppLocale

class PaysafeTopupLimitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * The layout is inflated and attached to this LinearLayout, so the bound views are its
     * children.
     */
    private val binding = A98TopUpLimitBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The three setters differ only in their title and info strings. The subtitle text comes from
     * the limit's own messageRes.
     */
    fun setDailyLimit(limit: CustomerLimitType.DailyLimit, locale: AppLocale) =
        show(R.string.deposits_daily_limit_title, R.string.deposits_daily_limit_info, limit.messageRes, limit.amount, limit.currency, limit.renewalDate, locale)

    fun setPerTransactionLimit(limit: CustomerLimitType.PerTransactionLimit, locale: AppLocale) =
        show(R.string.deposits_per_transaction_limit_title, R.string.deposits_per_transaction_limit_info, limit.messageRes, limit.amount, limit.currency, limit.renewalDate, locale)

    fun setMonthlyLimit(limit: CustomerLimitType.MonthlyLimit, locale: AppLocale) =
        show(R.string.deposits_monthly_limit_title, R.string.deposits_monthly_limit_info, limit.messageRes, limit.amount, limit.currency, limit.renewalDate, locale)

    /**
     * Each call overwrites the title, subtitle and info texts, so the last setter called decides
     * what is shown.
     */
    private fun show(title: Int, info: Int, message: Int, amount: String, currency: String, date: Date?, locale: AppLocale) {
        binding.title.setText(title)
        // The message string gets amount and currency as its two format arguments, in that order,
        // for example "€0.00" and "EUR".
        binding.subtitle.text = context.getString(message, amount, currency)
        // When the renewal date is null, the locale's unknown-date text is shown instead of a
        // formatted date.
        binding.info.text = context.getString(info, date?.formatDateString(locale) ?: locale.unknownDateString)
    }
}
