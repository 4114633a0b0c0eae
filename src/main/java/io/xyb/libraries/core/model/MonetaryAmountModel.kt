/*
 * MonetaryAmountModel holds a money amount as an integer count of minor units plus a currency
 * string, and it turns that count into a decimal value for display through CurrencyFormatter.
 */
package io.xyb.libraries.core.model

import android.os.Parcelable
import u01.CurrencyFormatter
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonetaryAmountModel(
    val amount: Long,
    val currency: String,
    val decimalPoints: Int,
) : Parcelable  {
    /**
     * The value is built as amount × 10^-decimalPoints, so an amount of 1999 with decimalPoints 2
     * gives 19.99.
     */
    val decimalAmount: BigDecimal
        get() = BigDecimal.valueOf(amount).scaleByPowerOfTen(-decimalPoints)

    fun formatAmount(currencyFormatter: CurrencyFormatter): String {
        return currencyFormatter.format(
            BigDecimal.valueOf(amount).scaleByPowerOfTen(-decimalPoints).toString(),
            currency
        )
    }

    /**
     * This produces the same decimal string as formatAmount but passes true as the formatter's
     * extra argument.
     */
    fun formatAmountAlternate(currencyFormatter: CurrencyFormatter): String {
        return currencyFormatter.format(
            BigDecimal.valueOf(amount).scaleByPowerOfTen(-decimalPoints).toString(),
            currency,
            true
        )
    }
}
