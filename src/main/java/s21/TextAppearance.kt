/*
 * Applies a text appearance style through TextViewCompat, which handles older API levels.
 */
package s21

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun TextView.setTextAppearanceStyle(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
