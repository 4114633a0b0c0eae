/*
 * Lets a view take a click action by handing it to onClick.
 */
package p11

import android.view.View
import clicks.onClick

fun View.setOnClickAction(action: () -> Unit) = onClick(action)
