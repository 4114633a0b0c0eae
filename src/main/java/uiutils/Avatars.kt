package uiutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable with a colour value. */
fun Drawable.tint(@ColorInt color: Int) = DrawableCompat.setTint(this, color)

/** The resource a theme attribute points at. */
fun Context.resolveResourceId(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
