/*
 * A card record with its status, delivery, PIN and CVV state, fees, expiry, PPS fields, tokens and
 * charging details. debitCards nests further CardEntity values of the same shape. The three lists
 * are non-null but may be empty.
 */
package tz

import cardtoken.CardTokenEntity
import domain.ChargingDetailsEntity
import java.util.Date

/**
 * Only cardStatus and pinBlockReason are non-null among the enums; fees are strings beside a
 * separate currency, and pinReveal and canActivate may be null.
 */
data class CardEntity(
    val cardStatus: CardStatus,
    val dispatchDate: Date?,
    val deliveryDate: Date?,
    val deliveryAddress: String?,
    val lastDigits: String?,
    val cardholderName: String?,
    val pinReveal: Boolean?,
    val pinRevealDate: Date?,
    val pinBlockReason: PinBlockReason,
    val cardType: CardType?,
    val cardOrderStatus: CardOrderStatus?,
    val cardFeeCurrency: String?,
    val cardFee: String?,
    val cardCampaignFee: String?,
    val cardId: Long?,
    val expiryDate: Date?,
    val ppsUrl: String?,
    val ppsToken: String?,
    val ppsCustomerCode: String?,
    val ppsCardSerial: String?,
    val accountNumber: String?,
    val accountCurrency: String?,
    val canActivate: Boolean?,
    val debitCards: List<CardEntity>,
    val chargingDetails: List<ChargingDetailsEntity>,
    val businessName: String?,
    val designCode: String?,
    val remainingCVVTries: Int?,
    val pin: String?,
    val cardClass: CardClass?,
    val cardTokens: List<CardTokenEntity>,
    val daysToExpire: Int?,
    val expiringOrExpired: Boolean,
    val mostRecentPhysical: Boolean
)
