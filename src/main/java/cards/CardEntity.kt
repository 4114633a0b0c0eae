/*
 * A payment card as the domain sees it: its status, type and order state, with nullable fee, last
 * digits and delivery dates kept as strings.
 */
package cards

import tz.CardOrderStatus
import tz.CardStatus
import tz.CardType

data class CardEntity(
    val cardStatus: CardStatus,
    val cardClass: String?,
    val cardFee: String?,
    val cardFeeCurrency: String?,
    val lastDigits: String?,
    val cardOrderStatus: CardOrderStatus?,
    val cardType: CardType,
    val deliveryDate: String?,
    val dispatchDate: String?
)
