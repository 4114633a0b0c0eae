/*
 * A frequency string with price, business price, savings info and discount, all nullable.
 */
package v10

import entity.SavingsInfoEntity
import money.MonetaryAmountEntity

data class TimeEntity(
    val frequency: String?,
    val price: MonetaryAmountEntity?,
    val businessPrice: MonetaryAmountEntity?,
    val savingsInfo: SavingsInfoEntity?,
    val discount: DiscountEntity?
)
