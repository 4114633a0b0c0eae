/*
 * Colours and drawables by id: a colour id may be a colour resource or a theme attribute.
 */
package ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

fun Context.resolveColor(id: Int): Int {
    if (resources.getResourceTypeName(id) != "attr") return ContextCompat.getColor(this, id)
    val value = TypedValue()
    theme.resolveAttribute(id, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@JvmName("resolveColorOf")
fun resolveColor(context: Context, id: Int): Int = context.resolveColor(id)

fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, id: Int): Drawable? = context.getDrawableCompat(id)

/** Tints the image with a colour resource or theme attribute. */
fun ImageView.tint(id: Int) = ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.resolveColor(id)))
