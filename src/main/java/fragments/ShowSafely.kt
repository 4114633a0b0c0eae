/*
 * The showSafely of package fragmentutils, under the package these callers import.
 */
package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import fragmentutils.showSafely as showUnlessSaved

fun DialogFragment.showSafely(manager: FragmentManager, tag: String?) = showUnlessSaved(manager, tag)
