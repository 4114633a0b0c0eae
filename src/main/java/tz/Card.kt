package tz

import java.util.Date

/** A card as the card tab shows it: its identity, delivery, expiry and the Google Pay and replacement flags. */
data class Card(
    val cardId: Long?,
    val cardStatus: CardStatus?,
    val cardOrderStatus: CardOrderStatus?,
    val cardType: CardType?,
    val designCode: String?,
    val lastDigits: String?,
    val cardholderName: String?,
    val businessName: String?,
    val accountNumber: String?,
    val accountCurrency: String?,
    val deliveryDate: Date?,
    val dispatchDate: Date?,
    val deliveryAddress: String?,
    val isExpiring: Boolean,
    val daysToExpire: Int?,
    val isLinkingToGPaySupported: Boolean,
    val showOrderReplacement: Boolean,
)
