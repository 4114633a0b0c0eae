/*
 * Turns plain text into link-styled text for text views.
 */
package q01

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import io.xyb.R
import ui.resolveColor

/** The text as a link: underlined, in the link colour. */
fun String.toLink(context: Context): CharSequence = SpannableString(this).apply {
    // The span covers the whole string; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
    // unstyled.
    setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The colour is resolved to an int here, so the span keeps that colour after any later theme
    // change.
    setSpan(ForegroundColorSpan(context.resolveColor(R.color.ds_link)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
