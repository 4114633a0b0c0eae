/*
 * Domain side of cashback: the totals, and one paid and one pending transaction.
 */
package m50

import money.MonetaryAmountEntity
import java.util.Date

data class Inquiry(
    val totalPendingAmount: MonetaryAmountEntity,
    val totalPaidAmount: MonetaryAmountEntity,
    val pendingTransactionsCount: Int,
    val paidTransactionsCount: Int
)

data class CashbackPaidTransactionEntity(
    val id: String,
    val description: String,
    val cashback: MonetaryAmountEntity,
    val date: Date,
    val sourcePaymentId: String?
)

/** A pending cashback transaction. */
data class ViewAction(
    val id: String,
    val merchantName: String,
    val cashback: MonetaryAmountEntity,
    val date: Date,
    val sourcePaymentId: String?
)
