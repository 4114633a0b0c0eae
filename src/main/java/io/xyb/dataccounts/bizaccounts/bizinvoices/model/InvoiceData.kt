/*
 * Holds the invoices object of the reply, whose draft and done groups GetInvoicesListResponse
 * reads directly.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import invoicestates.InvoiceStatusGroups

@JsonClass(generateAdapter = true)
data class InvoiceData(
    @Json(name = "invoices") val invoices: InvoiceStatusList?
) : EntityConvertible<InvoiceStatusGroups.CompletedInvoiceState> {

  /**
   * Returns the fixed CompletedInvoiceState whatever invoices holds.
   */
  override fun toEntity() = InvoiceStatusGroups.CompletedInvoiceState
}
