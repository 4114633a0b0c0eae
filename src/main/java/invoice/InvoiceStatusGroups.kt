/*
 * The completed invoice state as an enum with the single value Completed.
 */
package invoice

object InvoiceStatusGroups {
    enum class CompletedInvoiceState { Completed }
}
