/*
 * The view binding of package q01, under the name these callers use.
 */
package viewbindingutils

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import q01.viewBinding as bindingOf

fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = bindingOf(bind)
