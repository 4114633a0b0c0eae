/*
 * Maps one JSON expiring-card record, decoded by a Moshi-generated adapter, into an ExpiringCard
 * entity. It fills absent strings with empty text and an absent id with -1, and matches the
 * free-text cause, card type and account type fields to enum constants.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import tz.ExpiringCard

@JsonClass(generateAdapter = true)
data class ExpiringCardInfo(
    @Json(name = "cardId")
    val cardId: Long?,

    @Json(name = "accountNumber")
    val accountNumber: String?,

    @Json(name = "cardCurrency")
    val cardCurrency: String?,

    @Json(name = "daysToExpire")
    val daysToExpire: String?,

    @Json(name = "last4Digits")
    val last4Digits: String?,

    @Json(name = "expiringCause")
    val expiringCause: String?,

    @Json(name = "cardType")
    val cardType: String?,

    @Json(name = "accountType")
    val accountType: String?
) : EntityConvertible<ExpiringCard> {
    override fun toEntity(): ExpiringCard {
        // A null cause becomes an empty string, which no enum constant name can equal, so both
        // null and unrecognised text fall back to UNKNOWN.
        val expiringCauseEnum = ExpiringCard.ExpiringCause.values()
            .firstOrNull { it.name.equals(expiringCause ?: "", ignoreCase = true) }
            ?: ExpiringCard.ExpiringCause.UNKNOWN

        // The card type is matched by constant name, ignoring case, and falls back to UNKNOWN when
        // nothing matches.
        val cardTypeEnum = ExpiringCard.CardType.values()
            .firstOrNull { it.name.equals(cardType ?: "", ignoreCase = true) }
            ?: ExpiringCard.CardType.UNKNOWN

        // Unlike the other enums, an unmatched account type stays null
        val accountTypeEnum = ExpiringCard.AccountType.values()
            .firstOrNull { it.name.equals(accountType ?: "", ignoreCase = true) }

        // daysToExpire passes through as the received text without any parsing, and -1 marks a
        // missing card id.
        return ExpiringCard(
            cardId = cardId ?: -1L,
            accountNumber = accountNumber ?: "",
            cardCurrency = cardCurrency ?: "",
            daysToExpire = daysToExpire ?: "",
            last4Digits = last4Digits ?: "",
            expiringCause = expiringCauseEnum,
            cardType = cardTypeEnum,
            accountType = accountTypeEnum
        )
    }
}
