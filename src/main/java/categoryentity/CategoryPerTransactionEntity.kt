/*
 * The spending category shown for one transaction, with its format, name and uuid, and whether it
 * is selectable.
 */
package categoryentity

import o10.SpendingCategoryFormatEntity

data class CategoryPerTransactionEntity(
    val isSelectable: Boolean,
    val format: SpendingCategoryFormatEntity,
    val transactionId: Long,
    val name: String,
    val uuid: String
)
