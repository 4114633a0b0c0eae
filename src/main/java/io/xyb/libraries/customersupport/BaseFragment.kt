/*
 * Base of the support-chat screens: the app's fragment base (observe), and the host's toolbar shown or hidden.
 */
package io.xyb.libraries.customersupport

import androidx.appcompat.app.AppCompatActivity

abstract class BaseFragment : io.xyb.libraries.core.base.BaseFragment() {
    /** Shows or hides the host activity's action bar, when it has one. */
    fun setShowsToolbar(shows: Boolean) {
        val toolbar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (shows) toolbar.show() else toolbar.hide()
    }
}
