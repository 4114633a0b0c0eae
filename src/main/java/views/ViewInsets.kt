/*
 * Window insets against a view's first padding, and a view sliding away.
 */
package views

import android.view.View
import androidx.core.view.WindowInsetsCompat
import viewutils.InitialPadding
import viewutils.doOnApplyWindowInsets

fun View.applyInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Unit) = doOnApplyWindowInsets(block)

/** Slides the view down out of sight, then takes it out of the layout. */
fun View.slideOut() {
    animate().translationY(height.toFloat()).alpha(0f).withEndAction { hide() }
}
