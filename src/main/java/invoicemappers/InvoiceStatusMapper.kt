package invoicemappers

import ax.InvoiceStatus

/** Matches an invoice's status text to [InvoiceStatus] ignoring case; unknown or missing text gives null. */
object InvoiceStatusMapper {
    fun toInvoiceStatus(status: String?): InvoiceStatus? =
        InvoiceStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }

    fun map(status: String?): InvoiceStatus? = toInvoiceStatus(status)
}
