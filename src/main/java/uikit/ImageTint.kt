/*
 * Image tint by colour id (package ui), under the name these callers use.
 */
package uikit

import android.widget.ImageView
import ui.tint

fun ImageView.setUnboundTintColor(id: Int) = tint(id)
