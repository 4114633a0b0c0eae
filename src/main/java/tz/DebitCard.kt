/*
 * A debit card's status, delivery, fees with campaign fee and message, class, charging details,
 * holder and CVV tries. Unlike CardEntity, cardType and cardClass are non-null, and there is no
 * id, expiry or PIN field.
 */
package tz

import domain.ChargingDetailsEntity
import io.xyb.databanking.card.debitcard.model.DebitCard
import java.util.Date
import k30.ParameterisedMessageEntity

data class DebitCard(
    val cardStatus: CardStatus,
    val dispatchDate: Date?,
    val deliveryDate: Date?,
    val lastDigits: String?,
    val cardType: CardType,
    val cardOrderStatus: CardOrderStatus?,
    val cardFeeCurrency: String?,
    val cardFee: String?,
    val cardClass: CardClass,
    val charginDetails: List<ChargingDetailsEntity>,
    val cardholderName: String?,
    val deliveryAddress: String?,
    val businessName: String?,
    val cvvTries: Int?,
    val designCode: String?,
    val cardCampaignFee: String?,
    val cardFeeCampaignMessage: ParameterisedMessageEntity?
)
