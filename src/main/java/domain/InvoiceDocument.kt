/*
 * An invoice's download address and file name, either of which may be null.
 */
package domain

data class InvoiceDocument(val downloadUrl: String?, val fileName: String?)
