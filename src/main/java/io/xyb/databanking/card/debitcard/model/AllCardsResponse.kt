/*
 * The response body for card lists, which turns its nullable data into a CardsEntity, with a
 * missing list becoming empty.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse
import domain.CardsEntity

@JsonClass(generateAdapter = true)
data class AllCardsResponse(
    @Json(name = "data")
    val data: List<Card>?
) : BaseResponse<CardsEntity>() {
    override fun toEntity(): CardsEntity = CardsEntity(data?.map { it.toEntity() } ?: listOf())
}
