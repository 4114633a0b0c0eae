/*
 * The generic "something went wrong" snackbar, under the name the add-money screen imports.
 */
package extensions

import android.view.View
import viewutils.showErrorSnackbar

fun View.showSnackbar() = showErrorSnackbar()
