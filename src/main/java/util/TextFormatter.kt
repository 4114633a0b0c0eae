/*
 * Parses HTML into a mutable spannable, recolours bold runs and links, and enables link taps on a
 * given TextView.
 */
package util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/** Text with simple HTML markup: bold parts and links are drawn in the highlight colour, links open on tap. */
object TextFormatter {
    fun format(text: String?, context: Context, @ColorInt color: Int, textView: TextView? = null): CharSequence {
        // A null text becomes an empty string, which gives an empty result.
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        // The bitwise test keeps BOLD and BOLD_ITALIC spans and skips italic-only ones.
        val bold = spanned.getSpans(0, spanned.length, StyleSpan::class.java).filter { it.style and Typeface.BOLD != 0 }
        val links = spanned.getSpans(0, spanned.length, URLSpan::class.java).toList()
        (bold + links).forEach {
            // Each colour span covers the exact range of its source span; EXCLUSIVE_EXCLUSIVE
            // leaves text typed at the edges uncoloured.
            spanned.setSpan(ForegroundColorSpan(color), spanned.getSpanStart(it), spanned.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, URLSpans do not react to taps; a null textView leaves links
        // coloured but inert.
        if (links.isNotEmpty()) textView?.movementMethod = LinkMovementMethod.getInstance()
        return spanned
    }
}
