/*
 * Colours from resources and theme attributes.
 */
package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun resolveColor(context: Context, @ColorRes color: Int): ColorStateList =
    ContextCompat.getColorStateList(context, color)!!

fun Context.resolveToColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
