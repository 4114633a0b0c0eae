/*
 * Domain side of a credit line application offer: the decision and the credit builder and credit
 * line offers it holds.
 */
package credit

import money.MonetaryAmountEntity
import java.util.Date

/**
 * validUntil stays the raw string it arrived as, while the decision and the two optional offers
 * are typed.
 */
data class OfferTerms(
    val validUntil: String,
    val decision: CreditDecision,
    val creditBuilderOffer: CreditBuilderOfferEntity?,
    val creditLineOffer: CreditLineOfferEntity?
)

enum class CreditDecision { APPROVED, DECLINED, REFERRED }

/**
 * The minimum and maximum repayments are required, while the chosen monthly repayment may be null.
 */
data class CreditBuilderOfferEntity(
    val termLength: Int,
    val paymentDayOfMonth: Int,
    val monthlyFee: MonetaryAmountEntity,
    val monthlyRepaymentAmount: MonetaryAmountEntity?,
    val minimumMonthlyRepaymentAmount: MonetaryAmountEntity,
    val maximumMonthlyRepaymentAmount: MonetaryAmountEntity
)

/**
 * A credit line offer always carries its credit builder dependency, even when its limit is null.
 */
data class CreditLineOfferEntity(
    val apr: Double,
    val paymentDayOfMonth: Int,
    val creditLimit: MonetaryAmountEntity?,
    val creditBuilderDependency: CreditBuilderDependencyEntity
)

data class CreditBuilderDependencyEntity(
    val repaymentMultiplier: Int?,
    val activateOnPaymentNumber: Int,
    val expectedActivationDate: Date
)
