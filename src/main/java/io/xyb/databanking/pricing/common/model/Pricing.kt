/*
 * Holds optional monthly and yearly Time prices read from JSON, and toEntity converts each one
 * that is present into a PricingEntity, keeping absent ones null.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.PricingEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Pricing(
    @Json(name = "monthly")
    val monthly: Time?,

    @Json(name = "yearly")
    val yearly: Time?
) : EntityConvertible<PricingEntity> {
    override fun toEntity(): PricingEntity =
        PricingEntity(
            monthly?.toEntity(),
            yearly?.toEntity()
        )
}
