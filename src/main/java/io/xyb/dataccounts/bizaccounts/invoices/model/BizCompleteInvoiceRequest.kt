/*
 * Body for completing an invoice, with a required reference and due date; quaritecReference comes
 * from the Request base.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BizCompleteInvoiceRequest(
    @Json(name = "invoice_reference")
    val invoiceReference: String,
    @Json(name = "due_date")
    val dueDate: String
) : Request()
