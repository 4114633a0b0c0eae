/*
 * Shows a dialog unless its fragment manager has already saved its state (showing then would throw).
 */
package fragmentutils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSafely(manager: FragmentManager, tag: String?) {
    if (!manager.isStateSaved) show(manager, tag)
}
