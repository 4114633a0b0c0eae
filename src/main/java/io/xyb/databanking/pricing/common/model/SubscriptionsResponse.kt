/*
 * Wraps one optional fee under the key TCC_COLLECTIONS_SUBSCRIPTION and converts it to a
 * SubscriptionsEntity, passing null through when the fee is absent.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.SubscriptionsEntity

@JsonClass(generateAdapter = true)
data class SubscriptionsResponse(
    @Json(name = "TCC_COLLECTIONS_SUBSCRIPTION") val incomingFxSubscription: FeeResponse?) :
    EntityConvertible<SubscriptionsEntity> {

    override fun toEntity(): SubscriptionsEntity {
        return SubscriptionsEntity(incomingFxSubscription?.toEntity())
    }
}
