/*
 * Maps a move-money response to a new, empty MoveMoneyEntity, copying none of the response's
 * fields.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.MoveMoneyEntity

@JsonClass(generateAdapter = true)
internal class MoveMoneyResponse : BaseResponse<MoveMoneyEntity>() {
  override fun toEntity() = MoveMoneyEntity()
}
