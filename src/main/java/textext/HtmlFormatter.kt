package textext

import android.content.Context
import androidx.core.text.HtmlCompat

/** Styled text from HTML markup. */
object HtmlFormatter {
    fun format(html: String, context: Context): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
