/*
 * Fragment helpers: show a dialog, a view binding bound to the fragment's view.
 */
package extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.properties.ReadOnlyProperty
import q01.viewBinding

fun DialogFragment.showDialog(fragmentManager: FragmentManager, tag: String?) = show(fragmentManager, tag)

fun <T> Fragment.fragmentViewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)
