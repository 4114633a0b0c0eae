package styling

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import ui.resolveColor

/** Sets the text colour from a colour resource or theme attribute. */
fun TextView.applyTextColor(id: Int) = setTextColor(context.resolveColor(id))

/** Sets the text colour from a theme attribute or colour resource. */
fun TextView.setTextColorAttr(id: Int) = applyTextColor(id)

fun TextView.styleAsDescription(@StyleRes textAppearance: Int) = TextViewCompat.setTextAppearance(this, textAppearance)
