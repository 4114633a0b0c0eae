/*
 * Holds a plan's price as read from JSON (frequency text, main amount and old price message) and
 * maps it to a PriceEntity, converting each nested value through its own toEntity when present.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entities.PriceEntity
import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class PlanPrice(
    @Json(name = "frequency") val frequency: String?,
    @Json(name = "main_amount") val mainAmount: MonetaryAmount?,
    @Json(name = "old_price") val oldPrice: ParameterisedMessage?
) : EntityConvertible<PriceEntity?> {
    /**
     * Null nested values stay null in the entity, but the entity itself is always created.
     */
    override fun toEntity(): PriceEntity = PriceEntity(
        frequency = frequency,
        mainAmount = mainAmount?.toEntity(),
        oldPrice = oldPrice?.toEntity()
    )
}
