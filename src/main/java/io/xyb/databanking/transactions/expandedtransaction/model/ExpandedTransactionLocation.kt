/*
 * Holds a transaction's longitude and latitude from the lng and lat keys, either of which may be
 * null, and copies both unchanged into the storage entity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.ExpandedTransactionLocationEntity

@JsonClass(generateAdapter = true)
data class ExpandedTransactionLocation(
    @Json(name = "lng")
    val lng: Double?,
    @Json(name = "lat")
    val lat: Double?
) : EntityConvertible<ExpandedTransactionLocationEntity> {
    override fun toEntity(): ExpandedTransactionLocationEntity {
        return ExpandedTransactionLocationEntity(
                lng = lng,
                lat = lat
        )
    }
}
