/*
 * Wraps one nullable o10 Inquiry.
 */
package entity

import o10.Inquiry

data class CreateSpendingCategoryEntity(
    val category: Inquiry?
)
