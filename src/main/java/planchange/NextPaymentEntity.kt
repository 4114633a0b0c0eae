/*
 * Holds the next payment's optional date and its required amount.
 */
package planchange

import java.util.Date
import money.MonetaryAmountEntity

data class NextPaymentEntity(
    val nextPaymentDate: Date?,
    val nextPaymentValue: MonetaryAmountEntity
)
