/*
 * Wraps an optional list of ActiveCard and maps it to ActiveCardListEntity by converting each
 * card.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.ActiveCardListEntity

@JsonClass(generateAdapter = true)
data class AllActiveCardResponse(
        @Json(name = "data") val data: List<ActiveCard>?,
) : BaseResponse<ActiveCardListEntity>() {
    override fun toEntity(): ActiveCardListEntity {
        // A missing or null data list yields an empty entity list rather than null.
        val cards = data?.map { it.toEntity() } ?: emptyList()
        return ActiveCardListEntity(cards)
    }
}
