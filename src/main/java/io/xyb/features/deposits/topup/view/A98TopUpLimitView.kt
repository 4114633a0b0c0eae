/*
 * A vertical block that shows one top-up limit as a title, a subtitle and an info line. Each
 * public show method takes a different limit type and picks that type's title and info resources.
 * The subtitle comes from the limit's own messageRes, filled with its amount and currency. The
 * info line gets a renewal date formatted for the user's locale. All three paths end in
 * showLimitText, which writes the three views.
 */
package io.xyb.features.deposits.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import io.xyb.features.deposits.topup.instanttopup.TopUpLimitState.CustomerLimit
import dates.formatDateString
import dates.unknownDateString
import ui.show
import textutils.setTextOrHide
import res.StringRes
import java.util.Date
import locale.AppLocale
import databinding.A98TopUpLimitBinding

class A98TopUpLimitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view, so the binding's views are children of the
     * layout.
     */
    private val binding = A98TopUpLimitBinding.inflate(LayoutInflater.from(context), this, true)

    fun showDailyLimit(limit: CustomerLimit.DailyLimit, userLocale: AppLocale) {
        // The subtitle pattern comes from limit.messageRes rather than a fixed resource, with the
        // amount as the first argument and the currency as the second.
        showLimitText(
            title = context.getString(StringRes.daily_limit_title),
            subtitle = context.getString(
                limit.messageRes,
                limit.amount,
                limit.currency,
            ),
            info = context.getString(
                StringRes.daily_limit_info,
                limit.renewalDate.formatRenewalDate(userLocale),
            ),
        )
    }

    fun showPerTransactionLimit(limit: CustomerLimit.PerTransactionLimit, userLocale: AppLocale) {
        showLimitText(
            title = context.getString(StringRes.per_transaction_limit_title),
            subtitle = context.getString(
                limit.messageRes,
                limit.amount,
                limit.currency,
            ),
            info = context.getString(
                StringRes.per_transaction_limit_info,
                limit.renewalDate.formatRenewalDate(userLocale),
            ),
        )
    }

    fun showMonthlyLimit(limit: CustomerLimit.MonthlyLimit, userLocale: AppLocale) {
        showLimitText(
            title = context.getString(StringRes.monthly_limit_title),
            subtitle = context.getString(
                limit.messageRes,
                limit.amount,
                limit.currency,
            ),
            info = context.getString(
                StringRes.monthly_limit_info,
                limit.renewalDate.formatRenewalDate(userLocale),
            ),
        )
    }

    /**
     * A null renewal date becomes the locale's unknownDateString. The info string therefore always
     * has a value for its date placeholder.
     */
    private fun Date?.formatRenewalDate(userLocale: AppLocale) =
        this?.formatDateString(userLocale)
            ?: userLocale.unknownDateString

    /**
     * This is shared by the three show methods, which differ only in the resources and limit
     * object they pass. The title is set directly, while subtitle and info go through
     * setTextOrHide.
     */
    private fun showLimitText(title: String, subtitle: String, info: String) {
        binding.title.text = title
        binding.subtitle.run {
            setTextOrHide(subtitle)
            show()
        }
        binding.info.run {
            setTextOrHide(info)
            show()
        }
    }
}
