/*
 * Carries the category of a spending-category update, which may be null.
 */
package o10

data class UpdateSpendingCategoryEntity(
    val category: Inquiry?
)
