/*
 * Wraps a non-null list of spending category formats.
 */
package entity

import o10.SpendingCategoryFormatEntity

data class CustomCategoryFormatsEntity(
    val formats: List<SpendingCategoryFormatEntity>
)
