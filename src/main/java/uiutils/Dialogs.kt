/*
 * Keyboard and dialog helpers for activities.
 */
package uiutils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import fragmentutils.showSafely

/**
 * Falls back to the decor view when nothing has focus, so a window token is still found.
 */
fun hideKeyboard(activity: Activity) = hideKeyboardFrom(activity, activity.currentFocus ?: activity.window.decorView)

fun hideKeyboardFrom(context: Context, view: View?) {
    // Flag 0 hides the keyboard however it was shown; if there is no input service, the call is
    // skipped.
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Plain-function form of the showSafely extension from fragmentutils.
 */
fun showSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) = dialog.showSafely(manager, tag)
