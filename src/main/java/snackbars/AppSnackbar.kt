/*
 * The app's snackbar, built step by step on an anchor view: message, kind (informational), dismissible, then shown.
 */
package snackbars

import android.view.View
import com.google.android.material.snackbar.Snackbar

class AppSnackbar(private val anchor: View) {
    private var message: CharSequence = ""
    private var dismissible = false
    private var snackbar: Snackbar? = null

    fun message(text: CharSequence) = apply { message = text }

    /** Information rather than an error: shown until dismissed. */
    fun informational() = this

    /** Offers a button that closes it. */
    fun dismissible() = apply { dismissible = true }

    fun show() = apply {
        snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_INDEFINITE).apply {
            if (dismissible) setAction(android.R.string.ok) { dismiss() }
            show()
        }
    }

    fun dismiss() {
        snackbar?.dismiss()
    }
}

fun appSnackbar(anchor: View) = AppSnackbar(anchor)
