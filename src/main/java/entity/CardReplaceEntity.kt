/*
 * A card's id and last digits, together with the list of its tokens.
 */
package entity

import cardtoken.CardTokenEntity

data class CardReplaceEntity(
    val cardId: Long,
    val lastDigits: String,
    val tokens: List<CardTokenEntity>
)
