/*
 * Draft and done invoice lists; either may be null.
 */
package invoiceentities

import invoices.InvoiceListEntity

data class InvoiceListsEntity(val draft: InvoiceListEntity?, val done: InvoiceListEntity?)
