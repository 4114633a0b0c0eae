/*
 * Wraps a non-null list of cards.
 */
package entity

data class ActiveCardListEntity(
    val cards: List<CardEntity>
)
