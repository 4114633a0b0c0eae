/*
 * Tells the customer the monthly number of card top-ups is used up; confirming runs the listener.
 */
package cardlimit

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.xyb.features.deposits.R

/**
 * Build it through newInstance so the limit text survives recreation in the arguments. The confirm
 * listener is only a field, so after recreation confirming does nothing.
 */
class MonthlyCardLimitDialog : DialogFragment() {
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /**
     * requireArguments throws when the dialog was made without newInstance. The limit string fills
     * the message's format argument.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(getString(R.string.deposits_monthly_card_limit, requireArguments().getString(ARG_LIMIT)))
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .create()

    companion object {
        private const val ARG_LIMIT = "limit"

        fun newInstance(limit: String) = MonthlyCardLimitDialog().apply { arguments = bundleOf(ARG_LIMIT to limit) }
    }
}
