/*
 * A marker object for the completed invoice state, nested in InvoiceState.
 */
package invoice

object InvoiceState {
    object CompletedInvoiceState
}
