/*
 * The generic "something went wrong" snackbar on a view, handed back so that its shower can
 * dismiss it.
 */
package viewutils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import io.xyb.features.home.R

fun View.showErrorSnackbar(): Snackbar =
    Snackbar.make(this, R.string.home_error, Snackbar.LENGTH_LONG).apply { show() }

fun View.showSnackbar() = showErrorSnackbar()
