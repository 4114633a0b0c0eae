/*
 * Drawables and tints from resources.
 */
package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import viewutils.ColorResolver

fun getDrawableCompat(context: Context, @DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)

fun ImageView.tint(@ColorRes color: Int) = setColorFilter(ContextCompat.getColor(context, color))

/** The colour resource a colour resource or theme attribute stands for. */
fun resolveColorRes(context: Context, color: Int): Int = ColorResolver.resolve(context, color)
