/*
 * Holds the nullable download link and file name of an invoice document, read from the JSON keys
 * download_url and file_name.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import invoicestates.InvoiceStatusGroups.CompletedInvoiceState

@JsonClass(generateAdapter = true)
data class InvoiceDocumentData(
    @Json(name = "download_url") val downloadUrl: String?,
    @Json(name = "file_name") val fileName: String?
) : EntityConvertible<CompletedInvoiceState> {
    /**
     * Returns the fixed CompletedInvoiceState object, whatever the two fields hold.
     */
    override fun toEntity(): CompletedInvoiceState = CompletedInvoiceState
}
