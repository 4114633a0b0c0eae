/*
 * One invoice line: name, quantity, VAT, money amounts and id, all nullable.
 */
package ax

import money.MonetaryAmountEntity

data class InvoiceItemEntity(
    val name: String?,
    val quantity: String?,
    val preTaxValue: MonetaryAmountEntity?,
    val vat: String?,
    val id: Long?,
    val totalVat: MonetaryAmountEntity?,
    val totalAmount: MonetaryAmountEntity?
)
