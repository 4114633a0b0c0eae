/*
 * Holds one page of invoices together with its limit, offset and has_next flag. It converts to
 * InvoiceListEntity by mapping each Invoice through its own toEntity.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import invoices.InvoiceEntity
import invoices.InvoiceListEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class InvoiceList(
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "offset")
    val offset: Int?,
    @Json(name = "has_next")
    val hasNextPage: Boolean?,
    @Json(name = "elements")
    val invoices: List<Invoice>?
)

: EntityConvertible<InvoiceListEntity> {
    override fun toEntity(): InvoiceListEntity =
        InvoiceListEntity(
            limit = limit,
            offset = offset,
            hasNextPage = hasNextPage,
            invoices = invoices.orEmpty().mapTo(ArrayList<InvoiceEntity>()) { it.toEntity() }
        )
}
