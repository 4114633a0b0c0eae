/*
 * Domain side of the partnership products: cash advance contract, eligibility, loan and repayment
 * results, cashback, gift cards, the affiliate hub and the boost plans and payments.
 */
package entity

import money.MonetaryAmountEntity
import java.util.Date

/**
 * A contract URL for a web view.
 */
data class ContractUrl(val webViewUrl: String)

/**
 * Wraps ContractUrl under a data field.
 */
data class ContractUrlResponse(val data: ContractUrl)

/**
 * The eligibility web view URL, which may be null.
 */
data class EligibilityWebView(val url: String?)

/**
 * The outcome type shared by the repay and take-loan results below.
 */
enum class ResultStatus { SUCCESS, PENDING, FAILED, OTHER }

data class CashAdvanceRepayEntity(val result: ResultStatus)

/**
 * Wraps the repayment result under a data field.
 */
data class CashAdvanceRepayResponseEntity(val data: CashAdvanceRepayEntity)

data class CashAdvanceTakeLoanEntity(val result: ResultStatus)

/**
 * Wraps the take-loan result under data, the same way repayments are wrapped.
 */
data class CashAdvanceTakeLoanResult(val data: CashAdvanceTakeLoanEntity)

/**
 * It shares its name with the cashadvanceentities type it wraps, so the field uses the full name.
 */
data class CashAdvanceQuoteEntity(val data: cashadvanceentities.CashAdvanceQuoteEntity)

/**
 * paymentDayOfMonth is a day number, so 15 means the fifteenth; percentage is a Double.
 */
data class CashbackInfo(
    val percentage: Double,
    val maximumValue: MonetaryAmountEntity,
    val showTab: Boolean,
    val showPromo: Boolean,
    val paymentDayOfMonth: Int
)

/**
 * Cashback paid items of m50's type.
 */
data class CashbackPaidTransactions(val items: List<m50.CashbackPaidTransactionEntity>)

/**
 * Pending cashback items, which use m50's ViewAction type.
 */
data class CashbackPendingTransactions(val items: List<m50.ViewAction>)

/**
 * Gift card availability, the number of brands, the highest cashback percentage and the payment
 * day.
 */
data class GiftCardInfo(
    val giftCardsAvailable: Boolean,
    val brandsAvailable: Int,
    val maxCashbackPercentage: Double,
    val paymentDayOfMonth: Int
)

/**
 * One brand's name, code, cashback percentage, redemption methods and logo.
 */
data class GiftCardBrand(
    val brandName: String,
    val brandCode: String,
    val cashbackPercentage: Double,
    val redemptionMethods: List<String>,
    val logoUrl: String
)

data class GiftCardBrands(val brands: List<GiftCardBrand>)

data class AffiliateEntity(
    val providerId: Int?,
    val name: String?,
    val category: String?,
    val subCategory: String?,
    val newAffiliate: Boolean?,
    val affiliateCategoryOrderId: Int?,
    val displayUrl: String?,
    val logoUrl: String?,
    val logoListingUrl: String?,
    val backgroundUrl: String?,
    val clickThroughUrl: String?,
    val country: String?
)

/**
 * Both the list and its items may be null, so readers must check each one.
 */
data class HubAffiliatesEntity(val affiliates: List<AffiliateEntity?>?)

/**
 * Aliases the t50 type so that callers here can use it without importing t50.
 */
typealias BoostInstalmentPlanType = t50.BoostInstalmentPlanType

data class BoostInstalmentPlans(val plans: List<t50.BoostInstalmentPlan>)

/**
 * A boost payment's date, amount, type and status, all required.
 */
data class BoostPaymentEntity(
    val date: Date,
    val transactionAmount: MonetaryAmountEntity,
    val type: Type,
    val status: Status
) {
    enum class Type { INSTALMENT, EARLY_REPAYMENT, ARREARS, CLOSURE }

    enum class Status { PENDING, PAID, FAILED }
}

/**
 * Wraps a non-null list of boost payments.
 */
data class BoostPaymentsListEntity(val payments: List<BoostPaymentEntity>)

data class BoostPaymentId(val paymentId: String)

/**
 * A second name for BoostPaymentId; both refer to the same type.
 */
typealias BoostPaymentIdEntity = BoostPaymentId
