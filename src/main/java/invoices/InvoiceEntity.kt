/*
 * An invoice: reference, due date, recipient, items and their count, status, creation time and
 * total. Every field may be null.
 */
package invoices

import ax.InvoiceItemEntity
import ax.InvoiceStatus
import money.MonetaryAmountEntity
import java.util.Date

data class InvoiceEntity(
    val invoiceId: Long?,
    val invoiceReference: String?,
    val dueDate: Date?,
    val recipient: RecipientEntity?,
    val items: List<InvoiceItemEntity>?,
    val itemsCount: Int?,
    val status: InvoiceStatus?,
    val dateTimeCreated: Date?,
    val totalAmount: MonetaryAmountEntity?
)
