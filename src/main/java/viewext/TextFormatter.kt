package viewext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import io.xyb.R

/** Texts and colours that the server sends for a plan. */
object TextFormatter {

    /** A hex colour ("#RRGGBB" or "#AARRGGBB"); none or an unreadable one gives the primary text colour. */
    fun resolveColor(colorHex: String?, context: Context): Int =
        colorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, R.color.ds_text_primary)

    /** Text with <b> markup: the markup applied and the bold runs in the colour; no text gives an empty one. */
    fun formatText(text: String?, context: Context, color: Int): CharSequence {
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT))
        spanned.getSpans(0, spanned.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }.forEach {
            spanned.setSpan(ForegroundColorSpan(color), spanned.getSpanStart(it), spanned.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }
}
