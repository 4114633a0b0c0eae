/*
 * For one allowance type, holds the starting and remaining value and count, each optional.
 */
package plandetails

import fees.Allowance
import money.MonetaryAmountEntity

data class RemainingAllowanceEntity(
    val allowanceType: Allowance.AllowanceType,
    val valueStarting: MonetaryAmountEntity?,
    val valueRemaining: MonetaryAmountEntity?,
    val countStarting: Int?,
    val countRemaining: Int?
)
