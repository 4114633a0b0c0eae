/*
 * Describes a debit card as received in JSON and turns it into a CardEntity for the rest of the
 * program. During toEntity, string fields that name a status or reason are matched
 * case-insensitively against the names of the corresponding tz types, with a fallback when nothing
 * matches. The card status is then refined using the expiry flag and the day count. Nested lists
 * of cards, charging details and tokens are converted element by element.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import java.util.Date

import tz.CardClass
import tz.CardEntity
import tz.CardOrderStatus
import tz.CardStatus
import tz.CardType
import tz.PinBlockReason

/**
 * Every property defaults to null or false except cardId, which must always be supplied, though it
 * may be null; debitCards holds further DebitCard instances that are converted recursively.
 */
@JsonClass(generateAdapter = true)
class DebitCard constructor(
        @Json(name = "status")
        val cardStatus: String? = null,

        @Json(name = "dispatch_date")
        val dispatchDate: Date? = null,

        @Json(name = "delivery_date")
        val deliveryDate: Date? = null,

        @Json(name = "delivery_address")
        val deliveryAddress: String? = null,

        @Json(name = "last_digits")
        val lastDigits: String? = null,

        @Json(name = "cardholder_name")
        val cardholderName: String? = null,

        @Json(name = "pin_reveal")
        val pinReveal: Boolean? = false,

        @Json(name = "pin_reveal_time")
        val pinRevealDate: Date? = null,

        @Json(name = "pin_block_reason")
        val pinBlockReason: String? = null,

        @Json(name = "card_type")
        val cardType: CardType? = null,

        @Json(name = "card_order_status")
        val cardOrderStatus: String? = null,

        @Json(name = "card_fee_currency")
        val cardFeeCurrency: String? = null,

        @Json(name = "card_fee")
        val cardFee: String? = null,

        @Json(name = "card_campaign_fee")
        val cardCampaignFee: String? = null,

        @Json(name = "card_id")
        val cardId: Long?,

        @Json(name = "expiry_date")
        val expiryDate: Date? = null,

        @Json(name = "pps_url")
        val ppsUrl: String? = null,

        @Json(name = "pps_token")
        val ppsToken: String? = null,

        @Json(name = "pps_customer_code")
        val ppsCustomerCode: String? = null,

        @Json(name = "pps_card_serial")
        val ppsCardSerial: String? = null,

        @Json(name = "account_number")
        val accountNumber: String? = null,

        @Json(name = "account_currency")
        val accountCurrency: String? = null,

        @Json(name = "can_activate")
        val canActivate: Boolean? = false,

        @Json(name = "card_list")
        val debitCards: List<DebitCard>? = null,

        @Json(name = "charging_details")
        val chargingDetailsList: List<ChargingDetails>? = null,

        @Json(name = "business_name")
        val businessName: String? = null,

        @Json(name = "design_code")
        val designCode: String? = null,

        @Json(name = "cvv_tries")
        val remainingCVVTries: Int? = null,

        @Json(name = "pin")
        val pin: String? = null,

        @Json(name = "card_class")
        val cardClass: CardClass? = null,

        @Json(name = "card_tokens")
        val cardTokens: List<CardToken>? = null,

        @Json(name = "days_to_expire")
        val daysToExpire: Int? = null,

        @Json(name = "expiring_or_expired")
        val expiringOrExpired: Boolean? = false,

        @Json(name = "most_recent_physical")
        val mostRecentPhysical: Boolean? = false


) : EntityConvertible<CardEntity> {

    // Builds the entity field by field. The result never holds null for pinBlockReason, the three
    // lists, expiringOrExpired or mostRecentPhysical, while pinReveal and canActivate pass through
    // still nullable.
    override fun toEntity(): CardEntity {
        return with(this) {
            CardEntity(
                    cardStatus = resolveCardStatus(),
                    dispatchDate = dispatchDate,
                    deliveryDate = deliveryDate,
                    deliveryAddress = deliveryAddress,
                    lastDigits = lastDigits,
                    cardholderName = cardholderName,
                    pinReveal = pinReveal,
                    pinRevealDate = pinRevealDate,
                    // Non nullable
                    pinBlockReason = PinBlockReason.all().firstOrNull { it.name.equals(pinBlockReason, true) }
                            ?: PinBlockReason.UNKNOWN,
                    cardType = cardType,
                    cardOrderStatus = resolveCardOrderStatus(),
                    cardFeeCurrency = cardFeeCurrency,
                    cardFee = cardFee,
                    cardCampaignFee = cardCampaignFee,
                    cardId = cardId,
                    expiryDate = expiryDate,
                    ppsUrl = ppsUrl,
                    ppsToken = ppsToken,
                    ppsCustomerCode = ppsCustomerCode,
                    ppsCardSerial = ppsCardSerial,
                    accountNumber = accountNumber,
                    accountCurrency = accountCurrency,
                    canActivate = canActivate,
                    debitCards = debitCards?.map { it.toEntity() } ?: emptyList(),
                    chargingDetails = chargingDetailsList?.map { it.toEntity() } ?: emptyList(),
                    businessName = businessName,
                    designCode = designCode,
                    remainingCVVTries = remainingCVVTries,
                    pin = pin,
                    cardClass = cardClass,
                    cardTokens = cardTokens?.map { it.toEntity() } ?: emptyList(),
                    daysToExpire = daysToExpire,
                    expiringOrExpired = expiringOrExpired ?: false,
                    mostRecentPhysical = mostRecentPhysical ?: false
            )
        }
    }

    // Uses a case-insensitive name match and yields null, not a fallback, when cardOrderStatus is
    // null or names no known CardOrderStatus.
    private fun resolveCardOrderStatus(): CardOrderStatus? = CardOrderStatus.all().firstOrNull { it.name.equals(cardOrderStatus, true) }

    // Derives the status the entity shows, letting the expiry fields override the raw text. For
    // example, text naming no status with daysToExpire -3 and expiringOrExpired true gives
    // EXPIRED. The same input with daysToExpire 10 gives EXPIRING. With expiringOrExpired false or
    // null, the matched status is kept.
    private fun resolveCardStatus(): CardStatus {
        // A null or unrecognised cardStatus becomes UNKNOWN, so the result is never null.
        val status = CardStatus.all().firstOrNull { it.name.equals(cardStatus, true) } ?: CardStatus.UNKNOWN
        return when (status) {
            // A card already reported as expired stays expired, whatever the expiry fields say.
            CardStatus.EXPIRED -> CardStatus.EXPIRED
            else -> {
                // A missing daysToExpire counts as 0, which is not negative, so it can lead only
                // to EXPIRING below, never to EXPIRED here.
                if ((daysToExpire ?: 0) < 0 && expiringOrExpired == true) CardStatus.EXPIRED
                else {
                    // Any status other than EXPIRED, including UNKNOWN, is replaced by EXPIRING
                    // when the flag is true.
                    if (expiringOrExpired == true && status != CardStatus.EXPIRED) CardStatus.EXPIRING
                    else status
                }
            }
        }
    }
}
