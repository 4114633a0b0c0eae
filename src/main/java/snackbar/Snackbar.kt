/*
 * A snackbar with a title and a message, coloured by its style.
 */
package snackbar

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

enum class SnackbarStyle(val color: Int) { SUCCESS(Color.rgb(0x1E, 0x7D, 0x32)), FAILURE(Color.rgb(0xB3, 0x26, 0x1E)) }

fun showSnackbar(view: View, title: String, message: String, style: SnackbarStyle) {
    Snackbar.make(view, "$title\n$message", Snackbar.LENGTH_LONG).setBackgroundTint(style.color).show()
}
