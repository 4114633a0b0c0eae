/*
 * Describes the body sent to create an invoice: a contact id, a currency string and line items,
 * with snake_case JSON keys, extending Request.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.create

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateInvoiceRequest(@Json(name = "contact_id") val contactId: Long,
                                @Json(name = "currency") val currency: String,
                                @Json(name = "items") val items: List<InvoiceCreationItem>) : Request()
