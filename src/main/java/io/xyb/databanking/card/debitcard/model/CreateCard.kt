/*
 * Models the card object returned by card creation. Snake_case JSON keys are parsed into nullable
 * strings, and toEntity converts it to a CardEntity by turning the status, order status and type
 * strings into enums.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import cards.CardEntity
import tz.CardOrderStatus
import tz.CardStatus
import tz.CardType

/**
 * Every field is nullable, so missing keys leave nulls. In toEntity an unmatched or null status
 * becomes UNKNOWN, an unmatched type becomes PPS, and an unmatched order status stays null.
 */
@JsonClass(generateAdapter = true)
data class CreateCard(
    @Json(name = "card_class")
    val cardClass: String?,
    @Json(name = "card_fee")
    val cardFee: String?,
    @Json(name = "card_fee_currency")
    val cardFeeCurrency: String?,
    @Json(name = "card_order_status")
    val cardOrderStatus: String?,
    @Json(name = "card_type")
    val cardType: String? = null,
    @Json(name = "delivery_date")
    val deliveryDate: String?,
    @Json(name = "dispatch_date")
    val dispatchDate: String?,
    @Json(name = "last_digits")
    val lastDigits: String?,
    @Json(name = "status")
    val cardStatus: String?
) : EntityConvertible<CardEntity> {

    // Enum values are matched by name, ignoring case
    override fun toEntity(): CardEntity = CardEntity(
        CardStatus.values().firstOrNull { it.name.equals(cardStatus, true) } ?: CardStatus.UNKNOWN,
        cardClass,
        cardFee,
        cardFeeCurrency,
        lastDigits,
        CardOrderStatus.values().firstOrNull { it.name.equals(cardOrderStatus, true) },
        CardType.values().firstOrNull { it.name.equals(cardType, true) } ?: CardType.PPS,
        deliveryDate,
        dispatchDate
    )
}
