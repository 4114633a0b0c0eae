/*
 * An allowance: its type, fee type, and optional amount or count.
 */
package fees

import money.MonetaryAmountEntity

data class Allowance(
    val allowanceType: Allowance.AllowanceType,
    val feeType: Fee.FeeType,
    val value: MonetaryAmountEntity?,
    val count: Long?
) {
    enum class AllowanceType { UNKNOWN }
}
