/*
 * Focus helper: takes the focus off whatever holds it under a view.
 */
package p21

import android.view.View

fun clearFocus(view: View) {
    view.findFocus()?.clearFocus()
}
