/*
 * Builds a DesignSnackbar over a view: a message bar, kept until closed when indefinite, with an
 * optional close button and, unless turned off, a short fade in.
 */
package a41

import android.view.View
import android.view.ViewGroup

class SnackbarBuilder private constructor(private val anchor: View) {
    private var message: CharSequence = ""
    private var indefinite = false
    private var closeButton = false
    private var animated = true

    fun setMessage(message: CharSequence) = apply { this.message = message }

    fun setIndefinite() = apply { indefinite = true }

    fun setCloseButton() = apply { closeButton = true }

    fun setNoAnimation() = apply { animated = false }

    /** Shows the snackbar in the anchor itself when it is a ViewGroup, else in its parent. */
    fun build(): DesignSnackbar {
        val parent = anchor as? ViewGroup ?: anchor.parent as ViewGroup
        return DesignSnackbar(parent, message, closeButton, if (indefinite) 0L else SHORT_MS).also { it.show(animated) }
    }

    companion object {
        private const val SHORT_MS = 2750L

        fun of(view: View) = SnackbarBuilder(view)
    }
}
