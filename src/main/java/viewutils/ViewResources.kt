/*
 * Colours and drawables by id (package ui), under the package these callers import.
 */
package viewutils

import android.content.Context
import android.widget.ImageView
import ui.tint as tintImage

fun Context.resolveColor(id: Int): Int = ui.resolveColor(this, id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, id: Int): Int = ui.resolveColor(context, id)

fun ImageView.tint(id: Int) = tintImage(id)
