/*
 * A discount's value and end date, both nullable, with status and reason enums that hold only
 * UNKNOWN.
 */
package v10

import java.util.Date
import money.MonetaryAmountEntity

data class DiscountEntity(
    val discountedValue: MonetaryAmountEntity?,
    val appliedUntil: Date?,
    val convertStringToDiscountStatusType: DiscountEntity.StatusType,
    val convertStringToDiscountReasonType: DiscountEntity.ReasonType
) {
    enum class StatusType { UNKNOWN }
    enum class ReasonType { UNKNOWN }
}
