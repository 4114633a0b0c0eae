/*
 * Domain side of the credit products overview (credit line, credit builder, cash advance, Avafin),
 * the cash advance loan and eligibility replies, and the credit builder documents and fees.
 */
package domain

import money.MonetaryAmountEntity
import java.util.Date

/**
 * Wraps the active loan data from package loan.
 */
data class ActiveLoanEntity(val activeLoanData: loan.ActiveLoanData)

data class PollEligibilityEntity(val viewAction: cashadvanceentities.ViewAction)

/**
 * UNKNOWN is a fifth value next to the four named stages.
 */
enum class OnboardingStatus { NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED, UNKNOWN }

typealias BoostEarlyRepaymentEntity = t50.BoostEarlyRepaymentEntity

enum class CreditLineApplicationStatus { NOT_STARTED, IN_PROGRESS, APPROVED, DECLINED, UNKNOWN }

enum class CreditLineAccountStatus { ACTIVE, SUSPENDED, CLOSED, UNKNOWN }

/**
 * status is the application's stage and creditLineStatus the account's state; only creditLineId
 * may be null.
 */
data class CreditLineEntity(
    val status: CreditLineApplicationStatus,
    val creditLineId: String?,
    val creditLineStatus: CreditLineAccountStatus
)

enum class ProductTabItem { CREDIT_LINE, CREDIT_BUILDER, CASH_ADVANCE, AVAFIN }

/**
 * Each product field is nullable on its own; productTabItems lists the tabs separately from them.
 */
data class CreditLineProductsEntity(
    val creditLine: CreditLineEntity?,
    val creditBuilder: t50.CreditBuilderProductEntity?,
    val cashAdvance: t50.CashAdvanceEntity?,
    val avafin: t50.ViewAction?,
    val productTabItems: List<ProductTabItem>
)

enum class DocumentType { AGREEMENT, PRE_CONTRACT_INFORMATION, TERMS_AND_CONDITIONS }

/**
 * The type is required; the title, inline content and download address are all optional.
 */
data class DocumentEntity(
    val type: DocumentType,
    val title: String?,
    val content: String?,
    val downloadUrl: String?
)

data class DocumentsEntity(val documents: List<DocumentEntity>)

enum class FeeStatus { PENDING, PAID, FAILED }

/**
 * Every field is nullable, paid date and status included.
 */
data class FeeEntity(val paidAt: Date?, val amount: MonetaryAmountEntity?, val status: FeeStatus?)
