/*
 * Swaps in a typeface that is loaded once from a FontFace when the span is built. It applies that
 * typeface both when text is measured and when it is drawn, so measured widths match what is
 * painted.
 */
package io.xyb.libraries.designsystem.extensions.font

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import typography.FontFace

class CustomTypefaceSpan(context: Context, fontFace: FontFace, family: String = "") :
    TypefaceSpan(family) {

    private val typeface = fontFace.load(context)

    override fun updateDrawState(ds: TextPaint) {
        apply(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        apply(paint, typeface)
    }

    companion object {
        // Fakes the bold and italic styles the old typeface had but the new one lacks
        private fun apply(paint: Paint, typeface: Typeface) {
            val oldStyle: Int
            val old: Typeface? = paint.typeface
            oldStyle = old?.style ?: 0
            // These are the style bits the old typeface had and the new one lacks. For example, an
            // old BOLD_ITALIC (3) with a new BOLD (1) gives 3 and not 1, which is 2, so only
            // italic is faked by the skew.
            val fake = oldStyle and (typeface.style.inv())
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
