/*
 * Colours and drawables by id (package ui), under the package these callers import.
 */
package viewutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import ui.tint as tintImage

fun Context.resolveColor(id: Int): Int = ui.resolveColor(this, id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, id: Int): Int = ui.resolveColor(context, id)

fun ImageView.tint(id: Int) = tintImage(id)

/** Whether the id names a theme attribute that the context's theme sets. */
fun hasAttr(context: Context, attr: Int): Boolean =
    attr != -1 && attr != 0 && TypedValue().let { context.theme.resolveAttribute(attr, it, true) }

fun resolveDrawable(context: Context, id: Int): Drawable? = ui.getDrawableCompat(context, id)

/** The resource a theme attribute names. */
fun resolveResourceId(context: Context, attr: Int): Int =
    TypedValue().let { if (context.theme.resolveAttribute(attr, it, true)) it.resourceId else 0 }
