/*
 * Maps a card payload to a CardEntity through toEntity. The free-text status is turned into a
 * CardStatus, and each token is converted with its own toEntity. Every property except cardId
 * defaults to null.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import tz.CardClass
import domain.CardEntity
import tz.CardStatus
import java.util.Date

@JsonClass(generateAdapter = true)
class Card(
    @Json(name = "id") val cardId: Long?,
    @Json(name = "status") val cardStatus: String? = null,
    @Json(name = "last_digits") val lastDigits: String? = null,
    @Json(name = "expiry_date") val expiryDate: Date? = null,
    @Json(name = "design_code") val designCode: String? = null,
    @Json(name = "card_class") val cardClass: CardClass? = null,
    @Json(name = "card_tokens") val cardTokens: List<CardToken>? = null
) : EntityConvertible<CardEntity> {

    override fun toEntity(): CardEntity = CardEntity(
        cardId = cardId,
        designCode = designCode,
        lastDigits = lastDigits,
        cardStatus = resolveCardStatus(cardStatus),
        expiryDate = expiryDate,
        cardClass = cardClass,
        cardTokens = cardTokens?.map { it.toEntity() } ?: emptyList()
    )

    /**
     * A name matching a CardStatus constant in any letter case selects that constant; null or
     * unmatched text gives UNKNOWN.
     */
    private fun resolveCardStatus(cardStatus: String?): CardStatus =
        CardStatus.entries.find { it.name.equals(cardStatus, ignoreCase = true) } ?: CardStatus.UNKNOWN
}
