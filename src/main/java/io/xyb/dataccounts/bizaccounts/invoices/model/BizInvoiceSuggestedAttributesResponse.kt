/*
 * Response envelope whose data field holds the suggested attributes; the generated adapter fills
 * it and toEntity flattens it.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import hx.InvoiceSuggestedAttributes

@JsonClass(generateAdapter = true)
data class BizInvoiceSuggestedAttributesResponse(
    @Json(name = "data") val data: BizInvoiceSuggestedAttributes) :
    BaseResponse<InvoiceSuggestedAttributes>() {

    /**
     * Copies reference then due date, by position, into the entity.
     */
    override fun toEntity(): InvoiceSuggestedAttributes {
        return InvoiceSuggestedAttributes(data.invoiceReference, data.dueDate)
    }
}
