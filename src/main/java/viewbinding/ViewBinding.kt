/*
 * A fragment's view binding (package q01), under the package these callers import.
 */
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import q01.viewBinding as bindingOf

fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = bindingOf(bind)
