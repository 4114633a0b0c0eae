/*
 * Reads a colour from the context's theme.
 */
package theming

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // An attribute missing from the theme gives 0, which as a colour is fully transparent.
    if (!context.theme.resolveAttribute(attr, value, true)) return 0
    // A reference is looked up as a colour resource; a literal colour is read from data.
    return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
}
