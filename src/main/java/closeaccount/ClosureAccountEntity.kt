package closeaccount

import money.MonetaryAmountEntity

/** An account to close: its currency, balance and balance state. */
data class ClosureAccountEntity(
    val currency: String?,
    val balance: MonetaryAmountEntity,
    val state: AccountEligibility.State,
    val isAggregated: Boolean
)
