/*
 * Holds a card token record read from JSON and maps it to a CardTokenEntity, turning the token
 * status text into a TokenStatus value.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import cardtoken.CardTokenEntity
import cardtoken.TokenStatus

@JsonClass(generateAdapter = true)
data class CardTokenWallet(
    @Json(name = "provider") val provider: String,
    @Json(name = "d_pan_id") val dPanId: String,
    @Json(name = "token_status") val tokenStatus: String,
    @Json(name = "card_id") val quaritecCardId: Long
) : EntityConvertible<CardTokenEntity> {

    /**
     * The match ignores case, so text that differs from a constant's name only in case picks that
     * constant. Any unmatched text becomes UNKNOWN and does not throw.
     */
    override fun toEntity(): CardTokenEntity {
        val status = TokenStatus.entries.find {
            it.name.equals(tokenStatus, true)
        } ?: TokenStatus.UNKNOWN

        return CardTokenEntity(provider, dPanId, status, quaritecCardId)
    }
}
