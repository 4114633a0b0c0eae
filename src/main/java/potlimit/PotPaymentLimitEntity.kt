/*
 * Holds the available balance, the global deposit limit and the remaining allowed deposit for
 * pots.
 */
package potlimit

import money.MonetaryAmountEntity

data class PotPaymentLimitEntity(
    val availableBalance: MonetaryAmountEntity,
    val globalDepositLimit: MonetaryAmountEntity,
    val remainingAllowedDeposit: MonetaryAmountEntity
)
