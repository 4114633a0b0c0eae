/*
 * Response envelope for a completed invoice; toEntity turns the nested data into a download entity
 * and uses empty strings for anything missing.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import invoiceentities.InvoiceDownloadEntity

@JsonClass(generateAdapter = true)
data class BizCompleteInvoiceResponse(
    @Json(name = "data")
    val data: BizCompleteInvoice?
) : BaseResponse<InvoiceDownloadEntity>() {
    override fun toEntity(): InvoiceDownloadEntity {
        // For example, {"data":null} yields ("", "").
        return InvoiceDownloadEntity(data?.downloadUrl ?: "", data?.fileName ?: "")
    }
}
