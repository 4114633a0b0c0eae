package qp

import n20.PaymentEntity.SpendingCategory

/** Maps a spending category text to its constant by label or name, ignoring case; otherwise UNKNOWN. */
object CategoryMapper {
    fun toCategory(category: String?): SpendingCategory =
        SpendingCategory.entries.firstOrNull { it.label.equals(category, true) || it.name.equals(category, true) }
            ?: SpendingCategory.UNKNOWN
}

fun String?.convertCategory(): SpendingCategory = CategoryMapper.toCategory(this)
