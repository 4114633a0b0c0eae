/*
 * Wraps a non-null list of categories per transaction.
 */
package entity

import categoryentity.CategoryPerTransactionEntity

data class SpendingCategoriesEntity(
    val categories: List<CategoryPerTransactionEntity>
)
