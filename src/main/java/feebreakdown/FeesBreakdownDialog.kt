/*
 * Lists how a top-up's cost is made up, one label and amount a line.
 */
package feebreakdown

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import topupui.TextBreakdown

private const val LINES = "lines"

/** Keeps the lines in its arguments, so the fragment manager can recreate it with the no-argument constructor. */
class FeesBreakdownDialog() : DialogFragment() {
    constructor(breakdown: TextBreakdown) : this() {
        arguments = Bundle().apply { putSerializable(LINES, ArrayList(breakdown.lines)) }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage((requireArguments().getSerializable(LINES) as List<Pair<String, String>>).joinToString("\n") { (label, amount) -> "$label: $amount" })
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
