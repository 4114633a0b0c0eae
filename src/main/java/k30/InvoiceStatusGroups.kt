/*
 * Holds one shared CompletedInvoiceState without fields, reachable only through instance.
 */
package k30

object InvoiceStatusGroups {
    class CompletedInvoiceState private constructor() {
        companion object {
            val instance = CompletedInvoiceState()
        }
    }
}
