/*
 * Colours and drawables by id (package ui), under the package these callers import.
 */
package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import ui.tint as tintImage

fun Context.resolveColor(id: Int): Int = ui.resolveColor(this, id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, id: Int): Int = ui.resolveColor(context, id)

fun Context.getDrawableCompat(id: Int): Drawable? = ui.getDrawableCompat(this, id)

@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, id: Int): Drawable? = ui.getDrawableCompat(context, id)

fun ImageView.tint(id: Int) = tintImage(id)
