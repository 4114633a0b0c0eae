/*
 * Shows a currency's account benefits, with a divider between each pair of items, plus a status
 * badge, all inside a layout inflated into this frame. setUIForCurrency is the only public entry
 * point. It asks the provider for the currency's items, rebuilds the item container, then clears
 * and rebuilds the badge.
 */
package io.xyb.libraries.designsystem.lib.view.accountbenefits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.AccountBenefitsBinding

import io.xyb.libraries.designsystem.lib.view.divider.Rule

import resourceids.StringRes
import tipstatus.StatusStyle

class AccountBenefitsView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var benefitsProvider: AccountBenefitsProvider = AccountBenefitsProvider(context)

    private val binding: AccountBenefitsBinding =
        AccountBenefitsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The container is emptied first, so repeated calls replace the items instead of appending to
     * them.
     */
    private fun setBenefits(benefits: Array<AccountBenefitItemView>) {
        binding.accountBenefitsItemContainerInclusion.removeAllViews()
        benefits.forEachIndexed { index, benefit ->
            binding.accountBenefitsItemContainerInclusion.addView(benefit)
            // A Rule goes only between neighbours, so three items give item, rule, item, rule,
            // item.
            if (index < benefits.size - 1) {
                binding.accountBenefitsItemContainerInclusion.addView(Rule(context = context))
            }
        }
    }

    fun setUIForCurrency(currency: String) {

        // When the provider returns null, setBenefits is skipped and the container keeps whatever
        // it held before.
        benefitsProvider.getBenefits(currency = currency)
            ?.let { items -> setBenefits(items) }

        // The badge is cleared before the lookup, so a currency with no badge removes the one from
        // an earlier call.
        binding.accountBenefitsBadge.removeAllViews()

        // Only RON, GBP and EUR map to a label and a style. Any other code gives a null pair and
        // no badge view is added.
        when (currency) {
            "RON" -> StringRes.account_benefits_badge_ron to StatusStyle.SUCCESS
            "GBP" -> StringRes.account_benefits_badge_gbp to StatusStyle.NEUTRAL
            "EUR" -> StringRes.account_benefits_badge_eur to StatusStyle.NEUTRAL
            else -> null to null
        }.let { (label, status) ->
            if (label != null && status != null) {
                binding.accountBenefitsBadge.addView(
                    BadgeView(context = context, labelRes = label, status = status)
                )
            }
        }
    }
}
