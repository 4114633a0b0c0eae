/*
 * The view-binding delegate of package fragmentutils, under the package these callers import.
 */
package fragments

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import fragmentutils.viewBinding as bindView

fun <T : Any> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = bindView(bind)
