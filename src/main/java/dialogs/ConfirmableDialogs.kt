/*
 * Dialogs the explore tab shows: a money message to confirm (MoneyDialog) and a widget to open (WidgetDialog).
 * The confirm listener is set on the instance after newInstance; a dialog recreated without it only closes.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import strings.R as StringsR

abstract class ConfirmableDialog : DialogFragment() {
    /**
     * Lives only on this instance and is not put in the arguments bundle.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /**
     * The positive button shows the given string resource and runs the listener if one is set;
     * cancel just closes. A null title or message is passed on to the builder as it is.
     */
    protected fun dialog(title: String?, message: String?, confirm: Int): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(confirm) { _, _ -> onConfirm?.invoke() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}

class MoneyDialog : ConfirmableDialog() {
    /**
     * requireArguments throws when the dialog was built without newInstance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        dialog(requireArguments().getString(TITLE), requireArguments().getString(MESSAGE), android.R.string.ok)

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"

        // Takes message first and title second, the reverse of the order the dialog shows them.
        fun newInstance(message: String, title: String): MoneyDialog =
            MoneyDialog().apply { arguments = bundleOf(MESSAGE to message, TITLE to title) }
    }
}

class WidgetDialog : ConfirmableDialog() {
    /**
     * The widget id is shown as the title; the message and button label come from string
     * resources.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = dialog(
        requireArguments().getString(WIDGET_ID), getString(StringsR.string.explore_widget_open_message),
        StringsR.string.explore_open
    )

    companion object {
        private const val WIDGET_ID = "widget_id"

        // Only the id goes in the arguments, so it is still there when the dialog is recreated.
        fun newInstance(widgetId: String): WidgetDialog = WidgetDialog().apply { arguments = bundleOf(WIDGET_ID to widgetId) }
    }
}
