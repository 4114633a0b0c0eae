/*
 * The count is stored on its own next to cardsData, so it is not taken from the list size.
 */
package entity

import depositentity.CardEntity

data class CardsEntity(
    val count: Int,
    val cardsData: List<CardEntity>
)
