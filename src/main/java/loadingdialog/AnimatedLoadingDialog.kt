/*
 * A full-screen progress dialog; showAnimation plays the given outcome for a while, then dismisses it and runs
 * the callback.
 */
package loadingdialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

class AnimatedLoadingDialog : DialogFragment() {
    enum class AnimationType { SUCCESS, FAILURE }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }

    fun showAnimation(type: AnimationType?, durationMs: Long, onDone: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) dismissAllowingStateLoss()
            onDone()
        }, if (type == null) 0L else durationMs)
    }

    companion object {
        fun newInstance() = AnimatedLoadingDialog()
    }
}
