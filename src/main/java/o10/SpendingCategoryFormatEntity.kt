/*
 * Holds how a spending category looks: colour, image, icon and usage.
 */
package o10

data class SpendingCategoryFormatEntity(
    val id: Int,
    val color: String,
    val imageUrl: String,
    val iconUrl: String,
    val isUsed: Boolean?
)
