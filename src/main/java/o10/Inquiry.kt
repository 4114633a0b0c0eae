/*
 * Holds a spending category's uuid, name, selectability and display format.
 */
package o10

data class Inquiry(
    val uuid: String,
    val name: String,
    val isSelectable: Boolean,
    val format: SpendingCategoryFormatEntity
)
