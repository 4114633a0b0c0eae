/*
 * Sets a text view's text, or hides the view when there is none.
 */
package textutils

import android.widget.TextView
import ui.setVisible

fun TextView.setTextOrHide(value: CharSequence?) {
    text = value
    setVisible(!value.isNullOrEmpty())
}
