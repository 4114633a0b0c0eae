/*
 * Whether this is the best value, and the saving both as an amount and as percentage text.
 */
package entity

import money.MonetaryAmountEntity

data class SavingsInfoEntity(
    val isBestValue: Boolean,
    val savingsAmount: MonetaryAmountEntity,
    val percentageSaving: String
)
