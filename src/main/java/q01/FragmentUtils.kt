/*
 * Fragment helpers: show a dialog, hide the keyboard, a view binding bound to the fragment's view.
 */
package q01

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.properties.ReadOnlyProperty

object FragmentShowUtils {
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String?) = dialog.show(fragmentManager, tag)
}

object KeyboardUtils {
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** The binding of the fragment's current view, bound on each read. */
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> bind(fragment.requireView()) }
