/*
 * For a currency code, builds two new benefit rows with the given context: an account row with the
 * card icon and a transfers row with the transfer icon.
 */
package io.xyb.libraries.designsystem.lib.view.accountbenefits

import android.content.Context
import io.xyb.R

/** The benefits an account in each currency gives; none for other currencies. */
class AccountBenefitsProvider(private val context: Context) {

    /**
     * Matches the exact code, so any other value, such as "gbp", gets null. Each call makes new
     * views, since one view can have only one parent.
     */
    fun getBenefits(currency: String): Array<AccountBenefitItemView>? = when (currency) {
        "GBP" -> arrayOf(
            item(R.drawable.ic_card_blue_17_dp, R.string.account_benefits_gbp_account),
            item(R.drawable.ic_transfer_in_17_dp, R.string.account_benefits_gbp_transfers),
        )
        "EUR" -> arrayOf(
            item(R.drawable.ic_card_blue_17_dp, R.string.account_benefits_eur_account),
            item(R.drawable.ic_transfer_in_17_dp, R.string.account_benefits_eur_transfers),
        )
        "RON" -> arrayOf(
            item(R.drawable.ic_card_blue_17_dp, R.string.account_benefits_ron_account),
            item(R.drawable.ic_transfer_in_17_dp, R.string.account_benefits_ron_transfers),
        )
        else -> null
    }

    private fun item(icon: Int, text: Int) = AccountBenefitItemView(context, icon, text)
}
