/*
 * View visibility helpers: show, hide (gone), invisible, and visibility from a condition.
 */
package extensions

import android.view.View
import androidx.constraintlayout.widget.Group

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.makeGone() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.makeInvisible() = invisible()

fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

fun View.showIf(condition: Boolean) = setVisible(condition)

/** Gives each view of the group the same click action. */
fun Group.setClickListener(action: () -> Unit) {
    referencedIds.forEach { rootView.findViewById<View>(it)?.setOnClickListener { action() } }
}
