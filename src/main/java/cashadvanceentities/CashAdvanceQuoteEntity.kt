/*
 * Domain side of the cash advance onboarding and quote: the eligibility web view, the onboarding
 * status, and the product scheme with its options, each option's amounts, terms, period type and
 * the reason a loan is not allowed.
 */
package cashadvanceentities

import money.MonetaryAmountEntity

data class CashAdvanceQuoteEntity(
    val productScheme: String,
    val options: List<CashAdvanceQuoteOptionEntity>?
)

data class CashAdvanceQuoteOptionEntity(
    val productType: String,
    val creditAmount: MonetaryAmountEntity,
    val fee: MonetaryAmountEntity,
    val totalAmount: MonetaryAmountEntity,
    val minAmountRequiredForRepayment: MonetaryAmountEntity,
    val minRemainingBalanceBeforeDueDate: MonetaryAmountEntity,
    val apr: Double,
    val interest: Double,
    val fpsRepaymentThresholdInDays: Int,
    val dueDateInDays: Int,
    val repExampleDuePeriod: Int,
    val periodType: PeriodType,
    val loanDisallowedReason: LoanDisallowedReason
)

enum class PeriodType { DAYS, WEEKS, MONTHS }

enum class LoanDisallowedReason {
    NO_REASON,
    ACTIVE_LOAN,
    INSUFFICIENT_INCOME,
    NOT_ELIGIBLE
}

/** The eligibility web view the cash advance onboarding opens. */
data class Inquiry(val data: entity.EligibilityWebView)

/** Where the cash advance onboarding stands and whether open banking may be retried. */
data class ViewAction(val onboardingStatus: domain.OnboardingStatus, val canRetry: Boolean?)
