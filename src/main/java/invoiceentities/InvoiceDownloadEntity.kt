/*
 * Where to download an invoice, and the file name to save it under.
 */
package invoiceentities

data class InvoiceDownloadEntity(val downloadUrl: String, val fileName: String)
