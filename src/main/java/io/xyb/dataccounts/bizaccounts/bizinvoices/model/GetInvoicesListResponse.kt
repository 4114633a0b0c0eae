/*
 * Wraps the reply's data object and maps it into an InvoiceListsEntity of draft and done invoice
 * groups.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import invoiceentities.InvoiceListsEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class GetInvoicesListResponse(
    @Json(name = "data") val invoiceData: InvoiceData?
) : BaseResponse<InvoiceListsEntity>() {

    /**
     * Each group stays null when data, invoices or that group itself is absent.
     */
    override fun toEntity() = InvoiceListsEntity(
        draft = invoiceData?.invoices?.draft?.toEntity(),
        done = invoiceData?.invoices?.done?.toEntity()
    )
}
