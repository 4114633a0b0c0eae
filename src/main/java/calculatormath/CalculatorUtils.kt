/*
 * The credit-line calculator's rules: the chosen monthly repayment (whole currency units) against the
 * offer's term, and what the customer's balance covers of it.
 */
package calculatormath

import credit.OfferTerms
import creditlinestate.CreditLineUiState
import java.math.BigDecimal
import java.math.RoundingMode
import u01.CurrencyFormatter

object CalculatorUtils {

    /** A typed amount as a whole monthly repayment; none is 0. */
    fun valueForInput(state: CreditLineUiState, amount: BigDecimal?): Int =
        amount?.setScale(0, RoundingMode.DOWN)?.toInt()?.coerceAtLeast(0) ?: 0

    /** What the customer repays over the offer's term. */
    fun computeAmount(value: Int, balance: BigDecimal, terms: OfferTerms?): BigDecimal =
        BigDecimal.valueOf(value.toLong()).multiply(BigDecimal.valueOf((terms?.creditBuilderOffer?.termLength ?: 0).toLong()))

    /** How many of the term's repayments the balance covers. */
    fun buildDayDetails(value: Int, balance: BigDecimal, termMonths: Int): String {
        val covered = if (value <= 0) termMonths
        else balance.divideToIntegralValue(BigDecimal.valueOf(value.toLong())).toInt().coerceIn(0, termMonths)
        return "Your balance covers $covered of $termMonths repayments"
    }

    /** The total repaid and the monthly fee over the term. */
    fun formatSummary(
        amount: BigDecimal,
        currencyFormatter: CurrencyFormatter,
        terms: OfferTerms?,
        balance: BigDecimal,
        currency: String?,
    ): String {
        val offer = terms?.creditBuilderOffer ?: return ""
        val fee = BigDecimal.valueOf(offer.monthlyFee.amount, offer.monthlyFee.decimalPoints)
        return "${currencyFormatter.format(amount, currency)} over ${offer.termLength} months, " +
            "plus ${currencyFormatter.format(fee, currency)} a month"
    }
}
