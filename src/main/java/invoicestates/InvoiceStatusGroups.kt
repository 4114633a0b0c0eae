/*
 * The completed invoice state as a marker object inside InvoiceStatusGroups.
 */
package invoicestates

object InvoiceStatusGroups {
    object CompletedInvoiceState
}
