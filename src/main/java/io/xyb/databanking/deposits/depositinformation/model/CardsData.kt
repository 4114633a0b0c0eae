/*
 * Wraps a card list response holding a count and converts it to CardsEntity, turning an absent or
 * null card list into an empty list.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.CardsEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class CardsData(
    @Json(name = "count") val count: Int,
    @Json(name = "data") val cardsData: List<CardData>?,
) : EntityConvertible<CardsEntity> {
    override fun toEntity() =
        CardsEntity(
            count,
            cardsData?.map(CardData::toEntity) ?: emptyList(),
        )
}
