/*
 * Wraps the invoice_reference and due_date strings of a JSON body, both required, and converts to
 * an entity for the invoice layer.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import k30.InvoiceStatusGroups.CompletedInvoiceState

@JsonClass(generateAdapter = true)
data class BizInvoiceSuggestedAttributes(
    @Json(name = "invoice_reference") val invoiceReference: String,
    @Json(name = "due_date") val dueDate:  String
) : EntityConvertible<CompletedInvoiceState> {
    /**
     * Ignores both fields: every instance yields the same CompletedInvoiceState.instance.
     */
    override fun toEntity(): CompletedInvoiceState {
        return CompletedInvoiceState.instance
    }
}
