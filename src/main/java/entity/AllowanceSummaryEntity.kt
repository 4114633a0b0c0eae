/*
 * Holds the amounts within and outside an allowance, both nullable, together with the allowance,
 * which is required.
 */
package entity

import fees.Allowance
import money.MonetaryAmountEntity

data class AllowanceSummaryEntity(
    val withinAllowance: MonetaryAmountEntity?,
    val outsideAllowance: MonetaryAmountEntity?,
    val allowance: Allowance
)
