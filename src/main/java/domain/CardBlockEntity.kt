/*
 * Holds only a card status, which is never null here.
 */
package domain

import tz.CardStatus

data class CardBlockEntity(
    val cardStatus: CardStatus
)
