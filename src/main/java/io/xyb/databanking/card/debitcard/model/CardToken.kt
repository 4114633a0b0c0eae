/*
 * Holds one card token read from JSON under the annotated wire names and converts it into the
 * domain CardTokenEntity, turning the free-text status into a TokenStatus.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import cardtoken.CardTokenEntity
import cardtoken.TokenStatus

@JsonClass(generateAdapter = true)
data class CardToken(
    @Json(name = "provider") val provider: String,
    @Json(name = "d_pan_id") val dPanId: String,
    @Json(name = "token_status") val tokenStatus: String,
    @Json(name = "quaritec_card_id") val quaritecCardId: Long
) : EntityConvertible<CardTokenEntity> {

    /**
     * Fields pass through in declaration order. Status text that matches no entry name maps to
     * UNKNOWN instead of throwing.
     */
    override fun toEntity(): CardTokenEntity =
        CardTokenEntity(
            provider,
            dPanId,
            // Case-insensitive enum lookup with UNKNOWN fallback
            TokenStatus.entries
                .firstOrNull { it.name.equals(tokenStatus, ignoreCase = true) }
                ?: TokenStatus.UNKNOWN,
            quaritecCardId
        )
}
