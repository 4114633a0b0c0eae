/*
 * An invoice reference and a due date, both as text.
 */
package hx

data class InvoiceSuggestedAttributes(val invoiceReference: String, val dueDate: String)
