/*
 * Lists how a top-up's cost is made up, one label and amount a line.
 */
package feebreakdown

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import topupui.TextBreakdown

class FeesBreakdownDialog(private val breakdown: TextBreakdown) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(breakdown.lines.joinToString("\n") { (label, amount) -> "$label: $amount" })
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
