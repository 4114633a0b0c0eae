/*
 * Domain side of the credit products: cash advance, credit builder and credit line applications,
 * offers, documents, the boost instalment plans and the arrears repayment details.
 */
package t50

import j50.OpenBankingOnboardingStatus
import k30.ParameterisedMessageEntity
import money.MonetaryAmountEntity
import java.util.Date

/**
 * Kind of one arrears breakdown line. UNKNOWN is a value of its own, so a when over this enum has
 * four cases to handle.
 */
enum class ArrearsRepaymentType { INSTALMENT, INTEREST, FEE, UNKNOWN }

/**
 * One line of the arrears breakdown: its kind, an optional date and its amount.
 */
data class ArrearsRepaymentBreakdownEntity(
    val type: ArrearsRepaymentType,
    val date: Date?,
    val amount: MonetaryAmountEntity
)

/**
 * The total in arrears with its lines, plus the days left before default and the default date. The
 * type keeps no rule tying those two together, or the lines to the total.
 */
data class ArrearsRepaymentDetailsEntity(
    val amount: MonetaryAmountEntity,
    val breakdown: List<ArrearsRepaymentBreakdownEntity>,
    val daysToDefault: Int,
    val defaultDate: Date
)

/**
 * Availability of the product held by ViewAction, with UNKNOWN as a separate third case.
 */
enum class AvafinStatus { AVAILABLE, NOT_AVAILABLE, UNKNOWN }

/** The Avafin loan product. */
data class ViewAction(
    val status: AvafinStatus,
    val minLoanAmount: MonetaryAmountEntity?,
    val maxLoanAmount: MonetaryAmountEntity?,
    val minLoanFee: MonetaryAmountEntity?,
    val repaymentTermStartDays: Int?,
    val repaymentTermEndDays: Int?,
    val avafinUrl: String?
)

data class EarlyRepaymentPlanEntity(val date: Date, val value: MonetaryAmountEntity)

/**
 * The largest early repayment, the interest it saves and the instalments behind it.
 */
data class BoostEarlyRepaymentEntity(
    val maximumAmount: MonetaryAmountEntity,
    val interestSaved: MonetaryAmountEntity,
    val instalments: List<EarlyRepaymentPlanEntity>
)

data class BoostEligibleTransaction(
    val transactionId: Long,
    val transactionDate: Date?,
    val eligibility: EligibilityType
) {
    /**
     * ALREADY_BOOSTED is kept apart from NOT_ELIGIBLE, so a caller can tell the two cases apart.
     */
    enum class EligibilityType { ELIGIBLE, NOT_ELIGIBLE, ALREADY_BOOSTED }
}

/**
 * A null list and an empty list are distinct states, and a caller must handle both.
 */
data class BoostEligibleTransactions(val transactions: List<BoostEligibleTransaction>?)

enum class BoostInstalmentPlanType { TRANSACTION, CASH, UNKNOWN }

data class BoostInstalmentPlan(
    val id: String,
    val name: String,
    val merchantIconUrl: String?,
    val transactionAmount: MonetaryAmountEntity,
    val type: BoostInstalmentPlanType,
    val interest: MonetaryAmountEntity,
    val paid: MonetaryAmountEntity?,
    val totalToPay: MonetaryAmountEntity
)

/**
 * Has the BoostInstalmentPlan fields except type, plus its payments.
 */
data class BoostedTransactionDetailsEntity(
    val id: String,
    val name: String,
    val merchantIconUrl: String?,
    val transactionAmount: MonetaryAmountEntity,
    val interest: MonetaryAmountEntity,
    val paid: MonetaryAmountEntity?,
    val totalToPay: MonetaryAmountEntity,
    val payments: List<entity.BoostPaymentEntity>
)

data class CashAdvanceEntity(val products: List<CashAdvanceProductEntity>?)

/**
 * fpsRepaymentThresholdInDays and dueDateInDays are plain day counts, not dates.
 */
data class CashAdvanceOptionEntity(
    val creditAmount: MonetaryAmountEntity,
    val minAmountRequiredForRepayment: MonetaryAmountEntity,
    val minRemainingBalanceBeforeDueDate: MonetaryAmountEntity,
    val fpsRepaymentThresholdInDays: Int,
    val dueDateInDays: Int,
    val qualifyingDepositDesc: ParameterisedMessageEntity?
)

enum class CashAdvanceProductStatusEntity { ELIGIBLE, NOT_ELIGIBLE, ACTIVE, PENDING, UNKNOWN }

/**
 * Name, status and onboarding status are always set; options, credit amount and onboarding id may
 * be null.
 */
data class CashAdvanceProductEntity(
    val options: List<CashAdvanceOptionEntity>?,
    val name: String,
    val creditAmount: MonetaryAmountEntity?,
    val status: CashAdvanceProductStatusEntity,
    val onboardingId: String?,
    val openBankingOnboardingStatus: OpenBankingOnboardingStatus
)

enum class CreditBuilderStatus { ELIGIBLE, NOT_ELIGIBLE, ACTIVE, CLOSED, UNKNOWN }

data class CreditBuilderProductEntity(val status: CreditBuilderStatus, val creditBuilderId: String?)

/**
 * Holds two statuses of the same enum; applicationStatus and extendedApplicationStatus are
 * separate fields and may differ.
 */
data class CreditLineApplication(
    val applicationId: String?,
    val applicationStatus: ApplicationStatus,
    val extendedApplicationStatus: ApplicationStatus
) {
    enum class ApplicationStatus {
        NOT_STARTED,
        IN_PROGRESS,
        SUBMITTED,
        OFFERED,
        ACCEPTED,
        DECLINED,
        ACTIVE,
        EXPIRED,
        UNKNOWN
    }
}

/**
 * Every field is nullable, including the status, so an accepted offer may carry none of them.
 */
data class CreditLineAcceptOfferEntity(
    val nextPaymentDate: Date?,
    val activationDate: Date?,
    val activateOnPaymentNumber: Int?,
    val applicationStatus: CreditLineApplication.ApplicationStatus?
)

/**
 * Another name for the same class, not a separate type.
 */
typealias CreditLineAcceptOffer = CreditLineAcceptOfferEntity

data class DocumentEntity(
    val type: Type,
    val title: String?,
    val id: String,
    val content: String,
    val downloadUrl: String?
) {
    /**
     * The kind of document. The id and content are required, while the title and download URL may
     * be null.
     */
    enum class Type { AGREEMENT, PRE_CONTRACT_INFORMATION, TERMS_AND_CONDITIONS, PRIVACY_POLICY }
}
