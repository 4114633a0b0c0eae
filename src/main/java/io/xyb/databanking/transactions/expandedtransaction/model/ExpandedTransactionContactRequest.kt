/*
 * Carries a contact request's id, note and request type, plus the JSON "status" value held as
 * period. toEntity copies these into a ContactEntity positionally, in that same order.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entities.ContactEntity

@JsonClass(generateAdapter = true)
data class ExpandedTransactionContactRequest(
    @Json(name = "id") val id: Long?,
    @Json(name = "note") val note: String?,
    @Json(name = "request_type") val requestType: String?,
    @Json(name = "status") val period: String?
) : EntityConvertible<ContactEntity> {
    override fun toEntity(): ContactEntity {
        return ContactEntity(id, note, requestType, period)
    }
}
