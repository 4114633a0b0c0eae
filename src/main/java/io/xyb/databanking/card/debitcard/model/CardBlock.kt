/*
 * Holds the status returned for a card block request and converts it to a CardBlockEntity. The
 * text is resolved the same case-insensitive way as in Card, falling back to UNKNOWN.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.CardBlockEntity
import tz.CardStatus

@JsonClass(generateAdapter = true)
data class CardBlock(
    @Json(name = "status") val cardStatus: String?
) : EntityConvertible<CardBlockEntity> {

    override fun toEntity(): CardBlockEntity =
        CardBlockEntity(cardStatus = resolveCardStatus(cardStatus))

    private fun resolveCardStatus(cardStatus: String?): CardStatus =
        CardStatus.values().find { it.name.equals(cardStatus, ignoreCase = true) } ?: CardStatus.UNKNOWN
}
