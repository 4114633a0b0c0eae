/*
 * Window insets against a view's first padding (package viewutils), under the package these callers import.
 */
package viewinsets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import viewutils.InitialPadding
import viewutils.doOnApplyWindowInsets as applyInsets

fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Unit) = applyInsets(block)
