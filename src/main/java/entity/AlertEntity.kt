/*
 * Holds an alert's icon URL, image URL, title, text and tint colour, all nullable.
 */
package entity

data class AlertEntity(
    val iconUrl: String?,
    val imageUrl: String?,
    val title: String?,
    val text: String?,
    val tintColor: String?
)
