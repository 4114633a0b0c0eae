/*
 * Lets the user pick a date for an item; the choice goes to the callback given in setup.
 */
package dateselection

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DateSelectionDialog : DialogFragment() {
    private var onSelected: ((Date) -> Unit)? = null

    @Suppress("UNUSED_PARAMETER")
    fun setup(itemId: String, onSelected: (Date) -> Unit) {
        this.onSelected = onSelected
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            onSelected?.invoke(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    }
}
