/*
 * One card with its design, digits, status, expiry, class and tokens; status and token list must
 * be present, everything else is nullable.
 */
package domain

import cardtoken.CardTokenEntity
import java.util.Date
import tz.CardClass
import tz.CardStatus

data class CardEntity(
    val cardId: Long?,
    val designCode: String?,
    val lastDigits: String?,
    val cardStatus: CardStatus,
    val expiryDate: Date?,
    val cardClass: CardClass?,
    val cardTokens: List<CardTokenEntity>
)
