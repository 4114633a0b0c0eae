/*
 * Colours and drawables by id (package ui), under the package these callers import.
 */
package uikit

import android.content.Context

fun Context.resolveColor(id: Int): Int = ui.resolveColor(this, id)

@JvmName("resolveColorOf")
fun resolveColor(context: Context, id: Int): Int = ui.resolveColor(context, id)
