/*
 * The completed invoice state as an enum with the single value COMPLETED.
 */
package invoicing

object InvoiceStatusGroups {
    enum class CompletedInvoiceState { COMPLETED }
}
