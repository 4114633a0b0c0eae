/*
 * One pot transaction: amount, dates, transaction id, description, and direction and status as raw
 * strings, plus an optional category.
 */
package nz

import money.MonetaryAmountEntity
import java.util.Date

data class PotTransactionEntity(
    val amount: MonetaryAmountEntity,
    val date: Date,
    val description: String,
    val direction: String,
    val modifiedDate: Date,
    val transactionId: Long,
    val status: String,
    val category: String?
)
