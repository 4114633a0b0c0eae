package ui

import android.view.View

/** Stops an animation still running on the view, so a new one starts from its current state. */
fun View.prepareForAnimation() {
    animate().cancel()
}

/** Lets go of the view's finished animation. */
fun View.finishAnimation() {
    animate().setListener(null)
    clearAnimation()
}
