/*
 * A card's id, design code, currency and last digits, all nullable.
 */
package entity

data class CardEntity(
    val id: Long?,
    val designCode: String?,
    val currency: String?,
    val lastDigits: String?
)
