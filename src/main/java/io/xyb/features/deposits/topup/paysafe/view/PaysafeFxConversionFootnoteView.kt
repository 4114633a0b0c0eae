/*
 * A text view that shows a styled string resource and makes each range tagged with the annotation
 * key "clickable_span" tappable. Tapping such a range calls onSpanClickListener. The view builds
 * the whole text once, in init.
 */
package io.xyb.features.deposits.topup.paysafe.view

import android.content.Context
import android.graphics.Color
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import spans.ClickSpan
import ui.resolveColor
import res.ColorRes
import res.StringRes

class PaysafeFxConversionFootnoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Find spans + underline
        val spannedStringText = resources.getText(StringRes.paysafe_fx_conversion_footnote) as SpannedString
        val stringSpans = spannedStringText.getSpans(0, spannedStringText.length, Annotation::class.java)
        // SpannedString is immutable, so spans are added to a mutable copy. Its indices match the
        // original, which is why start and end are still read from spannedStringText.
        val text = SpannableString(spannedStringText)
        for (span in stringSpans) {
            when (span.key) {
                "clickable_span" -> {
                    val color = context.resolveColor(ColorRes.accent)
                    // The lambda reads onSpanClickListener when the tap happens, not at init. A
                    // listener assigned after construction therefore still receives the clicks.
                    val onClick = ({ _: Int -> onSpanClickListener.invoke() })
                    text.setSpan(ClickSpan(onClick = onClick, linkColor = color), spannedStringText.getSpanStart(span), spannedStringText.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The underline covers exactly the same range as the click span, so the
                    // tappable text is visibly marked.
                    text.setSpan(UnderlineSpan(), spannedStringText.getSpanStart(span), spannedStringText.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // A transparent highlight keeps a pressed link from painting a selection background.
        highlightColor = Color.TRANSPARENT
        setText(text)
        // LinkMovementMethod passes touches on the text to its clickable spans. Without it, taps
        // on the range do nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The default is a no-op, so a tap before a listener is set does nothing.
     */
    var onSpanClickListener: () -> Unit = {}
}
