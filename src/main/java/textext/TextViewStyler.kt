package textext

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/** Tints a text view's text and compound drawables with a colour resource. */
object TextViewStyler {
    fun tint(textView: TextView, color: Int) {
        val colors = ContextCompat.getColorStateList(textView.context, color) ?: return
        textView.setTextColor(colors)
        TextViewCompat.setCompoundDrawableTintList(textView, colors)
    }
}
