/*
 * Maps the cards payload and the optional default card string into a CustomerInfo entity,
 * converting the nested cards data through its own toEntity.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.CustomerInfo

@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "cards") val cardsData: CardsData,
    @Json(name = "default_card") val defaultCard: String?,
) : EntityConvertible<CustomerInfo> {
    override fun toEntity(): CustomerInfo = CustomerInfo(
        cardsData = cardsData.toEntity(),
        defaultCard = defaultCard,
    )
}
