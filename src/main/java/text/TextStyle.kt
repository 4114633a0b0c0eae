/*
 * Applies a text appearance style to a text view through TextViewCompat.
 */
package text

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun TextView.style(@StyleRes textAppearance: Int) = TextViewCompat.setTextAppearance(this, textAppearance)
