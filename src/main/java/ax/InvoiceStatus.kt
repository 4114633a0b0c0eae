/*
 * An invoice is either a draft or done; nothing else.
 */
package ax

enum class InvoiceStatus { DRAFT, DONE }
