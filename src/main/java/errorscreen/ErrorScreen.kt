/*
 * The shared "something went wrong" screen, shown as a dialog over the activity.
 */
package errorscreen

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.xyb.features.deposits.R

object ErrorScreen {
    fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.deposits_error_title)
            .setMessage(R.string.deposits_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
