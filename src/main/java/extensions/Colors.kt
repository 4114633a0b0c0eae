/*
 * Colours from theme attributes.
 */
package extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.resolveToColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The colour a theme attribute holds. */
fun Context.color(@AttrRes attr: Int): Int = resolveToColor(attr)

/** Gives the view the colour of a theme attribute as its background. */
fun android.view.View.applyBackgroundColor(@AttrRes attr: Int) = setBackgroundColor(context.resolveToColor(attr))
