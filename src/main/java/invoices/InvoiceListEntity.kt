/*
 * A page of invoices with its limit, offset and next-page flag.
 */
package invoices

data class InvoiceListEntity(
    val limit: Int?,
    val offset: Int?,
    val hasNextPage: Boolean?,
    val invoices: ArrayList<InvoiceEntity>
)
