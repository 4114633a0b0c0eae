/*
 * Applies a text appearance style to a text view through TextViewCompat.
 */
package styling

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object TextViewStyler {
    fun applyStyle(textView: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(textView, style)
}
