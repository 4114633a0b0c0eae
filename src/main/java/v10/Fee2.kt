/*
 * A fee with a value, percentage, minimum and maximum, allowance type, discount and weekend
 * surcharge. Every field is nullable, and its own two enums hold only UNKNOWN.
 */
package v10

import fees.Allowance
import money.MonetaryAmountEntity

data class Fee2(
    val convertStringToFeeType: Fee2.FeeType?,
    val value: MonetaryAmountEntity?,
    val percentage: Double?,
    val minimumValue: MonetaryAmountEntity?,
    val maximumValue: MonetaryAmountEntity?,
    val valueType: Fee2.ValueType?,
    val convertStringToAllowanceType: Allowance.AllowanceType?,
    val discount: DiscountEntity?,
    val weekendSurcharge: WeekendSurchargeEntity?
) {
    enum class ValueType { UNKNOWN }
    enum class FeeType { UNKNOWN }
}
