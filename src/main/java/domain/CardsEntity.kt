/*
 * Wraps the list of cards under data; the list is non-null.
 */
package domain

data class CardsEntity(
    val data: List<CardEntity>
)
