/*
 * Shorter names for making a view visible or gone.
 */
package extensions

import android.view.View

fun View.setVisible() = show()

fun View.setGone() = hide()
