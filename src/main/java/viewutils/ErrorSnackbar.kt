/*
 * The generic "something went wrong" snackbar on a view.
 */
package viewutils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import io.xyb.features.home.R

fun View.showErrorSnackbar() {
    Snackbar.make(this, R.string.home_error, Snackbar.LENGTH_LONG).show()
}

fun View.showSnackbar() = showErrorSnackbar()
