package u01

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/**
 * Money amounts as the app shows them: the currency's symbol before the amount with the currency's
 * decimals ("€1,234.50", "-£0.40"), or with withCode the ISO code after it ("1,234.50 EUR"); no amount
 * gives an empty text.
 */
class CurrencyFormatter @Inject constructor() {

    fun format(amount: BigDecimal?, currency: String?, withCode: Boolean = false): String {
        if (amount == null) return ""
        val unit = currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        val digits = unit?.defaultFractionDigits?.takeIf { it >= 0 } ?: 2
        val number = NumberFormat.getNumberInstance(Locale.UK).apply {
            minimumFractionDigits = digits
            maximumFractionDigits = digits
        }.format(amount.abs())
        val sign = if (amount.signum() < 0) "-" else ""
        return when {
            currency.isNullOrEmpty() -> "$sign$number"
            withCode -> "$sign$number $currency"
            else -> "$sign${unit?.getSymbol(Locale.UK) ?: currency}$number"
        }
    }

    fun format(amount: String, currency: String?, withCode: Boolean = false): String =
        format(BigDecimal(amount), currency, withCode)
}
