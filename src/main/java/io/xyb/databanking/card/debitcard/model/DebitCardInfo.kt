/*
 * Turns a decoded JSON debit card payload into the DebitCard entity. Moshi fills the fields from
 * the snake_case keys through a generated adapter. toEntity then copies the plain values across
 * and turns the string codes into enums by matching names without regard to case. Each resolver
 * picks its own result for codes it does not recognise. Charging details and the fee promotion
 * message are converted by their own toEntity.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import java.util.Date
import tz.CardClass
import tz.CardOrderStatus
import tz.CardStatus
import tz.CardType
import tz.DebitCard

/**
 * Every field is nullable, so a payload with keys missing still decodes. The enum-like values stay
 * raw strings here and are only checked when toEntity runs.
 */
@JsonClass(generateAdapter = true)
data class DebitCardInfo(
    @Json(name = "status")
    val cardStatus: String?,
    @Json(name = "business_name")
    val businessName: String? = null,
    @Json(name = "card_class")
    val cardClass: String? = null,
    @Json(name = "card_fee_currency")
    val cardFeeCurrency: String? = null,
    @Json(name = "card_fee")
    val cardFee: String? = null,
    @Json(name = "card_type")
    val cardType: String? = null,
    @Json(name = "card_order_status")
    val cardOrderStatus: String? = null,
    @Json(name = "cardholder_name")
    val cardholderName: String? = null,
    @Json(name = "charging_details")
    val chargingDetailsList: List<ChargingDetails>? = null,
    @Json(name = "cvv_tries")
    val remainingCVVTries: Int? = null,
    @Json(name = "delivery_date")
    val deliveryDate: Date? = null,
    @Json(name = "delivery_address")
    val deliveryAddress: String? = null,
    @Json(name = "design_code")
    val designCode: String? = null,
    @Json(name = "dispatch_date")
    val dispatchDate: Date? = null,
    @Json(name = "last_digits")
    val lastDigits: String? = null,
    @Json(name = "card_campaign_fee")
    val cardCampaignFee: String? = null,
    @Json(name = "card_fee_promotion")
    val cardFeePromotion: ParameterisedMessage? = null
) : EntityConvertible<DebitCard> {
    /**
     * A missing charging details list becomes an empty list, so the entity never holds null there.
     * A missing promotion message stays null.
     */
    override fun toEntity(): DebitCard {
        return DebitCard(
            cardStatus = resolveCardStatus(cardStatus),
            dispatchDate = dispatchDate,
            deliveryDate = deliveryDate,
            lastDigits = lastDigits,
            cardType = resolveCardType(cardType),
            cardOrderStatus = resolveCardOrderStatus(cardOrderStatus),
            cardFeeCurrency = cardFeeCurrency,
            cardFee = cardFee,
            cardClass = resolveCardClass(cardClass),
            charginDetails = chargingDetailsList?.map { it.toEntity() } ?: emptyList(),
            cardholderName = cardholderName,
            deliveryAddress = deliveryAddress,
            businessName = businessName,
            cvvTries = remainingCVVTries,
            designCode = designCode,
            cardCampaignFee = cardCampaignFee,
            cardFeeCampaignMessage = cardFeePromotion?.toEntity()
        )
    }

    /**
     * A null code never matches any name, because equals returns false against null. So null, like
     * an unknown code, falls back to NAMED.
     */
    private fun resolveCardClass(cardClass: String?): CardClass {
        return CardClass.values()
            .firstOrNull { it.name.equals(cardClass, ignoreCase = true) } ?: CardClass.NAMED
    }

    /**
     * This is the only resolver without a fallback, so an unknown or missing order status reaches
     * the entity as null.
     */
    private fun resolveCardOrderStatus(cardOrderStatus: String?): CardOrderStatus? {
        return CardOrderStatus.values()
            .firstOrNull { it.name.equals(cardOrderStatus, ignoreCase = true) }
    }

    /**
     * A status that matches no constant, or is missing, becomes UNKNOWN.
     */
    private fun resolveCardStatus(cardStatus: String?): CardStatus {
        return CardStatus.values()
            .firstOrNull { it.name.equals(cardStatus, ignoreCase = true) } ?: CardStatus.UNKNOWN
    }

    /**
     * A type that matches no constant, or is missing, becomes PPS.
     */
    private fun resolveCardType(cardType: String?): CardType {
        return CardType.values()
            .firstOrNull { it.name.equals(cardType, ignoreCase = true) } ?: CardType.PPS
    }

}
