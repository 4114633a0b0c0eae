/*
 * Text colours: a colour by resource or theme attribute, and texts whose marked parts, written
 * ^[like this], show in a colour.
 */
package p21

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import ui.resolveColor

fun Context.getFieldColor(id: Int): Int = resolveColor(id)

/** Drops the ^[ ] marks and colours what they held, so a reader hears the plain text. */
fun String.formatForAccessibility(context: Context, @ColorInt color: Int): Spanned {
    val text = SpannableStringBuilder()
    var rest = this
    while (true) {
        val start = rest.indexOf("^[")
        val end = if (start < 0) -1 else rest.indexOf(']', start)
        if (end < 0) return text.append(rest)
        text.append(rest.substring(0, start))
        text.append(rest.substring(start + 2, end), ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        rest = rest.substring(end + 1)
    }
}
