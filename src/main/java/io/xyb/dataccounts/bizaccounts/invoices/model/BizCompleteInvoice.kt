/*
 * Carries a completed invoice's download URL and file name as read from JSON, but its entity
 * mapping ignores both fields and always yields the one completed invoice state.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import invoicestates.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class BizCompleteInvoice(
    @Json(name = "download_url")
    val downloadUrl: String?,
    @Json(name = "file_name")
    val fileName: String?
) : EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState> {
    override fun toEntity(): InvoiceStatusGroups.CompletedInvoiceState {
        return InvoiceStatusGroups.CompletedInvoiceState
    }
}
