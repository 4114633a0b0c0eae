package a31

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import ui.resolveColor

/** Price and fee texts: links in a colour, a fee picked out of its sentence, a price crossed out. */
object FeeTextFormatter {

    /** The string resource's text as an underlined link in the colour (a colour resource or theme attribute). */
    fun formatText(text: Int, color: Int, context: Context): CharSequence =
        SpannableString(context.getText(text)).apply {
            setSpan(ForegroundColorSpan(context.resolveColor(color)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /** Shows text with the fee in it in bold, the whole text struck through when crossed. */
    fun format(textView: TextView, text: String?, fee: String?, crossed: Boolean) {
        val spannable = SpannableString(text.orEmpty())
        val start = if (fee.isNullOrEmpty()) -1 else spannable.indexOf(fee)
        if (start >= 0) spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + fee!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.paintFlags = if (crossed) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /** Shows a price no longer charged, struck through; bold picks the price out in bold too. */
    fun setCrossedPriceText(textView: TextView, text: String?, price: String?, bold: Boolean) {
        format(textView, text, price.takeIf { bold }, crossed = true)
    }
}
