/*
 * Click listeners without the clicked view.
 */
package clickext

import android.view.View

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
