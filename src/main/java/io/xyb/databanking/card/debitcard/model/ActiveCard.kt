/*
 * Snapshot of a card read from JSON in which every field may be null, with a direct mapping into
 * CardEntity.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.CardEntity

@JsonClass(generateAdapter = true)
data class ActiveCard(
        @Json(name = "id") val id: Long?,
        @Json(name = "designCode") val designCode: String?,
        @Json(name = "currency") val currency: String?,
        @Json(name = "lastDigits") val lastDigits: String?,
) : EntityConvertible<CardEntity> {
    /**
     * Each field is passed through unchanged, so nulls from the JSON reach the entity as nulls.
     */
    override fun toEntity(): CardEntity {
        return CardEntity(
                id = id,
                designCode = designCode,
                currency = currency,
                lastDigits = lastDigits
        )
    }
}
