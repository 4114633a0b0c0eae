/*
 * Asks the customer to confirm the card's CVV once more; confirming runs the listener.
 */
package cvvverification

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.xyb.features.deposits.R

class CvvVerificationDialog : DialogFragment() {
    /**
     * Starts as a no-op, so pressing OK before a listener is set only closes the dialog.
     */
    private var onConfirm: () -> Unit = {}

    /**
     * Replaces any earlier listener.
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /**
     * OK runs the current onConfirm; Cancel gets a null listener, so it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.deposits_cvv_verification)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
