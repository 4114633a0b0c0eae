/*
 * Wraps the replacement result under a data key and turns it into a CardReplaceEntity, copying the
 * id and last digits and mapping each wallet token; a missing token list becomes empty.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.CardReplaceEntity

@JsonClass(generateAdapter = true)
data class VirtualCardReplaceResponse(
  @Json(name = "data") val data: VirtualCardReplacementResponse
) : BaseResponse<CardReplaceEntity>() {
  override fun toEntity(): CardReplaceEntity {
    return CardReplaceEntity(
      cardId = data.cardId,
      lastDigits = data.lastDigits,
      tokens = data.cardTokens?.map { walletToken -> walletToken.toEntity() } ?: emptyList(),
    )
  }
}
