/*
 * Domain side of the cash advance active loan: the loan itself and the wrapper its reply carries.
 */
package loan

import money.MonetaryAmountEntity
import java.util.Date

data class ActiveLoan(
    val id: String,
    val amount: MonetaryAmountEntity?,
    val dueDate: Date?,
    val isOverdue: Boolean?
)

data class ActiveLoanData(val activeLoan: ActiveLoan)
