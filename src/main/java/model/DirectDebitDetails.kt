/*
 * What a direct debit's expanded view shows: its rows, each payment under a header of a colour and a period.
 */
package model

import androidx.annotation.PluralsRes

object DirectDebitDetails {
    /** [color] is a colour resource or theme attribute. */
    data class Header(val color: Int, val period: Period)

    sealed class Period {
        data class Text(val text: CharSequence) : Period()
        data class Plural(@PluralsRes val pluralRes: Int, val quantity: Int) : Period()
    }

    sealed class Row {
        data class Payment(val title: CharSequence, val subtitle: CharSequence, val header: Header) : Row()
    }
}
