/*
 * What the credit-line calculator shows: the offer, the balance and the chosen monthly repayment
 * (paymentDay, whole currency units) with the amounts made from it.
 */
package creditlinestate

import calculatormath.CalculatorUtils
import credit.OfferTerms
import io.xyb.datapartnertships.creditline.model.CreditLineConfigureOfferRequest
import java.math.BigDecimal
import money.MonetaryAmountEntity
import u01.CurrencyFormatter

data class CreditLineUiState(
    val applicationId: String? = null,
    val input: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val terms: OfferTerms? = null,
    val termMonths: Int = 0,
    val currency: String? = null,
    val paymentDay: Int = 0,
    val annualAmount: String = "",
    val monthlyAmount: String = "",
    val amountValue: BigDecimal = BigDecimal.ZERO,
    val dayDetails: String = "",
    val summary: String = "",
) {
    /** The monthly repayment lies within the offer's minimum and maximum. */
    val isValid: Boolean
        get() {
            val offer = terms?.creditBuilderOffer ?: return false
            val value = BigDecimal.valueOf(paymentDay.toLong())
            return value >= offer.minimumMonthlyRepaymentAmount.toDecimal() &&
                value <= offer.maximumMonthlyRepaymentAmount.toDecimal()
        }

    companion object {
        /** The state for a credit-builder offer, starting at its monthly repayment (else its minimum); none without one. */
        fun fromOffer(currencyFormatter: CurrencyFormatter, balance: BigDecimal, terms: OfferTerms): CreditLineUiState? {
            val offer = terms.creditBuilderOffer ?: return null
            val currency = offer.monthlyFee.currency
            val value = (offer.monthlyRepaymentAmount ?: offer.minimumMonthlyRepaymentAmount).toDecimal().toInt()
            val total = CalculatorUtils.computeAmount(value, balance, terms)
            return CreditLineUiState(
                amount = balance,
                terms = terms,
                termMonths = offer.termLength,
                currency = currency,
                paymentDay = value,
                annualAmount = currencyFormatter.format(BigDecimal.valueOf(value * 12L), currency),
                monthlyAmount = currencyFormatter.format(BigDecimal.valueOf(value.toLong()), currency),
                amountValue = total,
                dayDetails = CalculatorUtils.buildDayDetails(value, balance, offer.termLength),
                summary = CalculatorUtils.formatSummary(total, currencyFormatter, terms, balance, currency),
            )
        }

        /** The chosen repayment on the offer's payment days, as the configure request sends it. */
        fun configurationFor(state: CreditLineUiState): CreditLineConfigureOfferRequest {
            val offer = state.terms?.creditBuilderOffer
            val decimals = offer?.monthlyFee?.decimalPoints ?: 2
            val repayment = state.currency?.let {
                MonetaryAmountEntity(BigDecimal.valueOf(state.paymentDay.toLong()).movePointRight(decimals).toLong(), it, decimals)
            }
            return CreditLineConfigureOfferRequest(
                CreditLineConfigureOfferRequest.CreditBuilder(offer?.paymentDayOfMonth, repayment),
                CreditLineConfigureOfferRequest.CreditLine(state.terms?.creditLineOffer?.paymentDayOfMonth ?: offer?.paymentDayOfMonth),
            )
        }

        private fun MonetaryAmountEntity.toDecimal(): BigDecimal = BigDecimal.valueOf(amount, decimalPoints)
    }
}
