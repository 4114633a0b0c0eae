/*
 * Holds one page of invoice contacts as read from JSON, with every field nullable, and maps it
 * into a ContactPageEntity.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import hx.ContactPageEntity

@JsonClass(generateAdapter = true)
data class BizInvoiceContactData(
    @Json(name = "page") val page: Int?,
    @Json(name = "has_next") val hasNext: Boolean?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "elements") val contacts: List<BizInvoiceContact>?
): EntityConvertible<ContactPageEntity> {
    override fun toEntity(): ContactPageEntity {
        return ContactPageEntity(
            page,
            hasNext ?: false,
            limit,
            contacts?.map {
                it.toEntity()
            } ?: emptyList()
        )
    }
}
