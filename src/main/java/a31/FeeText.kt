package a31

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ui.resolveColor

/** The fee past an allowance in its text template (a string resource with the fee as %1$s), the fee in the given colour. */
fun String.formatRemainingFee(template: Int, color: Int, context: Context): CharSequence {
    val fee = this
    val text = context.getString(template, fee)
    val start = text.indexOf(fee)
    return SpannableString(text).apply {
        if (start >= 0) setSpan(ForegroundColorSpan(context.resolveColor(color)), start, start + fee.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
