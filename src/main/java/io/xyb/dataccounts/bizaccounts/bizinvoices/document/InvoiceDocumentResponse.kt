/*
 * Wraps an optional InvoiceDocumentData under the key data and maps it to the domain
 * InvoiceDocument.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.InvoiceDocument
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class InvoiceDocumentResponse(
    @Json(name = "data") val data: InvoiceDocumentData?
) : BaseResponse<InvoiceDocument>() {
    /**
     * A null data yields an InvoiceDocument with both fields null.
     */
    override fun toEntity(): InvoiceDocument = InvoiceDocument(
        downloadUrl = data?.downloadUrl,
        fileName = data?.fileName,
    )
}
