/*
 * A colour given as a theme attribute.
 */
package viewext

import android.content.Context
import android.util.TypedValue

fun Context.getColorFromAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
