/*
 * Wraps a single invoice under the "data" key and flattens it into an InvoiceEntity. The nested
 * recipient, items and total amount become entities, and the status string passes through
 * InvoiceStatusMapper.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import invoices.InvoiceEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import invoicemappers.InvoiceStatusMapper

@JsonClass(generateAdapter = true)
data class InvoiceResponse(
    @Json(name = "data")
    val data : Invoice?
) : BaseResponse<InvoiceEntity>() {
    /**
     * When data is null, every entity property is null except status, which takes whatever
     * InvoiceStatusMapper.map returns for null.
     */
    override fun toEntity(): InvoiceEntity =
        InvoiceEntity(
            invoiceId = data?.invoiceId,
            invoiceReference = data?.invoiceReference,
            dueDate = data?.dueDate,
            recipient = data?.recipient?.toEntity(),
            items = data?.items?.map{ it.toEntity() },
            itemsCount = data?.itemsCount,
            status = InvoiceStatusMapper.map(data?.status),
            dateTimeCreated = data?.dateTimeCreated,
            totalAmount = data?.totalAmount?.toEntity()
        )
}
