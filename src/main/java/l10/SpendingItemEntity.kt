/*
 * One category's spending: the amount, a percentage, the transaction count and an optional
 * category uuid.
 */
package l10

import java.math.BigDecimal
import n20.PaymentEntity.SpendingCategory

data class SpendingItemEntity(
    val amount: BigDecimal,
    val percentage: Double,
    val numberOfTransactions: Int,
    val category: SpendingCategory,
    val categoryUuid: String?
)
