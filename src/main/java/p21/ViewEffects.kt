/*
 * View helpers for clicks, fades, groups, window insets and colours.
 */
package p21

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

private const val FADE_MS = 200L

fun View.enableClicks() {
    isClickable = true
}

fun View.disableClicks() {
    isClickable = false
}

fun View.fadeIn() {
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(FADE_MS).start()
}

fun View.fadeOut() {
    animate().alpha(0f).setDuration(FADE_MS).withEndAction { hide() }.start()
}

fun Group.hideGroup() {
    visibility = View.GONE
}

fun Context.resolve(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

/** Calls block with each window insets the view gets and the padding it had when the listener was set. */
fun View.setInsetsListener(block: (View, WindowInsetsCompat, Rect) -> Unit) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
}
