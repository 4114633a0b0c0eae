/*
 * Sets a text colour from a colour resource, and bolds the first match of a substring within a
 * text.
 */
package textstyle

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

/** [text] with its first [highlighted] part in bold. */
fun highlightText(context: Context, highlighted: String, text: String): SpannedString {
    val builder = SpannableStringBuilder(text)
    // For text "Pay £5 now" and highlighted "£5", start is 4 and the span covers 4 to 6. No match
    // leaves the text plain.
    val start = text.indexOf(highlighted)
    if (start >= 0) builder.setSpan(StyleSpan(Typeface.BOLD), start, start + highlighted.length, 0)
    // The builder is copied into an immutable SpannedString.
    return SpannedString(builder)
}
