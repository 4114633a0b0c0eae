package cards

import tz.CardType

import tz.CardOrderStatus

import tz.CardStatus

data class CardEntity(
    val p0: CardStatus,
    val cardClass: String?,
    val cardFee: String?,
    val cardFeeCurrency: String?,
    val lastDigits: String?,
    val p5: CardOrderStatus?,
    val p6: CardType,
    val deliveryDate: String?,
    val dispatchDate: String?
)
