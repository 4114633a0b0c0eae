/*
 * Text colour for a text view, from a colour resource.
 */
package s21

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ui.resolveColor

object TextViewStyler {
    fun applyTextColor(textView: TextView, @ColorRes color: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, color))
    }

    /** Text colour from a colour resource or a theme attribute. */
    fun setTextColorAttr(textView: TextView, color: Int) {
        textView.setTextColor(textView.context.resolveColor(color))
    }
}
