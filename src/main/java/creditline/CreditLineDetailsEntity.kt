/*
 * Domain side of an open credit line: its limits, status, closing reason and arrears, and the
 * outcome of closing a boost.
 */
package creditline

import money.MonetaryAmountEntity
import t50.ArrearsRepaymentDetailsEntity

data class CreditLineDetailsEntity(
    val creditLineId: String,
    val applicationId: String,
    val status: CreditLineStatus,
    val closedReason: CreditLineClosedReason?,
    val totalLimit: MonetaryAmountEntity?,
    val availableLimit: MonetaryAmountEntity?,
    val settlementAmount: MonetaryAmountEntity?,
    val arrearsStatus: ArrearsStatus,
    val arrearsRepaymentDetails: ArrearsRepaymentDetailsEntity?
)

enum class CreditLineStatus { PENDING, ACTIVE, SUSPENDED, CLOSED, UNKNOWN }

enum class CreditLineClosedReason { CUSTOMER_REQUEST, DEFAULTED, ACCOUNT_CLOSED, OTHER }

enum class ArrearsStatus { NONE, IN_ARREARS, DEFAULT, UNKNOWN }

/** The outcome of closing a boost credit line. */
data class Inquiry(val status: Status) {
    enum class Status { CLOSED, PENDING, FAILED, UNKNOWN }
}
