/*
 * Layouts, graphs, ids and integers the deposit screens name through these holders.
 */
package io.xyb.features.deposits

/**
 * Gathers the resource ids the deposit screens use as properties of holder objects, so callers
 * refer to them by these names. They cover layouts, the add-money navigation graph, view and
 * destination ids, and an integer.
 */
object DepositsLayouts {
    val activityAddMoney = R.layout.activity_add_money
    val fragment_paysafe_routing = R.layout.fragment_paysafe_routing
    val fragmentAdd23CashInfo = R.layout.cash_info
}

object DepositsNavGraphs {
    val addMoney = R.navigation.add_money_navigation
}

object IdRes {
    val navHostFragment = R.id.navHostFragment
    val addMoneyFragment = R.id.addMoneyFragment
    val pitchFragment = R.id.pitchFragment
    val outcomeFragment = R.id.outcomeFragment
    val amountSelectorFragment = R.id.amountSelectorFragment
    val cashMethodDetailsFragment = R.id.cashMethodDetailsFragment
    val domesticTransferFragment = R.id.domesticTransferFragment
    val westernUnionFragment = R.id.westernUnionFragment
    val closeFragment = R.id.closeFragment
    val paysafeRoutingFragment = R.id.paysafeRoutingFragment
    val pager = R.id.pager
    /**
     * These property names differ from the ids they hold: feeStartView holds tvFee and feeEndView
     * holds tvCost.
     */
    val feeStartView = R.id.tvFee
    val feeEndView = R.id.tvCost
    val currency = R.id.currency
    val amount_input = R.id.amount_input
}

object IntegerRes {
    val maxAmountLength = R.integer.deposits_max_amount_length
}
