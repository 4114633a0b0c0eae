/*
 * The add-money screen's actions in the add-money graph, as Safe Args would generate them (the ones whose
 * arguments are required take them as parameters, which build/views.py does not generate).
 */
package io.xyb.features.deposits.addmoney

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.xyb.features.deposits.R
import io.xyb.features.deposits.addcashwesternunion.CashTopUpMode

/**
 * Builds the NavDirections for each action leaving the add-money screen. Plain actions carry no
 * arguments, and those with arguments put them in a Bundle under the names the destinations read.
 * The two source actions return a builder whose source is set before navigating.
 */
object Add1AddMoneyFragmentDirections {
    class WithSource(override val actionId: Int) : NavDirections {
        private var preTopUpSourceType: String? = null

        fun setPreTopUpSourceType(source: String?) = apply { preTopUpSourceType = source }

        /**
         * Read on each access, so a source set after creation is still sent; an unset source goes
         * in as a null value under its key.
         */
        override val arguments: Bundle get() = bundleOf("preTopUpSourceType" to preTopUpSourceType)
    }

    /**
     * Private, so callers only see a NavDirections with a fixed id and bundle.
     */
    private class WithArguments(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionNewToDomesticTransferFragment(amount: String?): NavDirections =
        WithArguments(R.id.action_new_to_domestic_transfer_fragment, bundleOf("amount" to amount))

    fun actionToNavPaysafe(): NavDirections = ActionOnlyNavDirections(R.id.action_to_nav_paysafe)

    fun actionNewToSourceType() = WithSource(R.id.action_new_to_source_type)

    fun actionNewToSecondarySource() = WithSource(R.id.action_new_to_secondary_source)

    internal fun actionNewToAdd32CashDepositMethod(cashDepositMethod: CashTopUpMode): NavDirections =
        WithArguments(R.id.action_new_to_add32_cash_deposit_method, bundleOf("cashTopUpMode" to cashDepositMethod))

    fun actionNewToAdd23WesternUnion(): NavDirections = ActionOnlyNavDirections(R.id.action_new_to_add23_western_union)
}
