/*
 * Mirrors one invoice as received in JSON, with every field nullable, and converts it into an
 * InvoiceEntity. Property names differ from the JSON keys in the Json annotations, so
 * total_amount_with_vat lands in totalAmount.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import invoices.InvoiceEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.dataccounts.bizaccounts.bizinvoices.common.InvoiceItem
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import invoicemappers.InvoiceStatusMapper

@JsonClass(generateAdapter = true)
data class Invoice(
    @Json(name = "invoice_id") val invoiceId: Long?,
    @Json(name = "invoice_reference") val invoiceReference: String?,
    @Json(name = "due_date") val dueDate: Date?,
    @Json(name = "recipient") val recipient: Recipient?,
    @Json(name = "items") val items: List<InvoiceItem>?,
    @Json(name = "items_count") val itemsCount: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "date_time_created") val dateTimeCreated: Date?,
    @Json(name = "total_amount_with_vat") val totalAmount: MonetaryAmount?
) : EntityConvertible<InvoiceEntity> {

  /**
   * Recipient, items and amount are converted through their own toEntity, and a null object or
   * list stays null. The raw status string, null included, goes through InvoiceStatusMapper.
   */
  override fun toEntity() = InvoiceEntity(
      invoiceId = invoiceId,
      invoiceReference = invoiceReference,
      dueDate = dueDate,
      recipient = recipient?.toEntity(),
      items = items?.map { it.toEntity() },
      itemsCount = itemsCount,
      status = InvoiceStatusMapper.toInvoiceStatus(status),
      dateTimeCreated = dateTimeCreated,
      totalAmount = totalAmount?.toEntity()
  )
}
