/*
 * Colours and drawables by id (package ui), under the package these callers import.
 */
package util

import android.content.Context
import android.graphics.drawable.Drawable

fun Context.getDrawableCompat(id: Int): Drawable? = ui.getDrawableCompat(this, id)

@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, id: Int): Drawable? = ui.getDrawableCompat(context, id)

/** The colour of a theme attribute or colour resource. */
fun Context.resolveColorAttr(id: Int): Int = ui.resolveColor(this, id)
