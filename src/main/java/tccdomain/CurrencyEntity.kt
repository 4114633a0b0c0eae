/*
 * A currency's transaction fee as a percentage and its minimum amount.
 */
package tccdomain

import money.MonetaryAmountEntity

data class CurrencyEntity(
    val transactionFeePercentage: Double,
    val minimumAmount: MonetaryAmountEntity
)
