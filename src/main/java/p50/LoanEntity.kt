/*
 * Domain side of the credit builder loan.
 */
package p50

import creditdomain.PaymentEntity
import creditdomain.RepaymentEntity
import money.MonetaryAmountEntity
import java.util.Date

/**
 * Every field except the repayment and payment lists may be null, so readers must handle missing
 * amounts, dates, APR and close reason.
 */
data class LoanEntity(
    val monthlyRepaymentAmount: MonetaryAmountEntity?,
    val termLength: Int?,
    val loanAmount: MonetaryAmountEntity?,
    val apr: String?,
    val outstandingBalance: MonetaryAmountEntity?,
    val nextRepaymentDate: Date?,
    val repayments: List<RepaymentEntity>,
    val payments: List<PaymentEntity>,
    val closedReason: LoanClosedReason?
)

/**
 * Why a loan closed; LoanEntity keeps it in the nullable closedReason.
 */
enum class LoanClosedReason { COMPLETED, STOPPED, DEFAULTED }

/**
 * Uses the domain package's FeeStatus under this package.
 */
typealias FeeStatus = domain.FeeStatus
