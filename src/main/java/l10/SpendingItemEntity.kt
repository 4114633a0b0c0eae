package l10

import n20.PaymentEntity.SpendingCategory

import java.math.BigDecimal

data class SpendingItemEntity(
    val amount: BigDecimal,
    val percentage: Double,
    val numberOfTransactions: Int,
    val category: SpendingCategory,
    val categoryUuid: String?
)
