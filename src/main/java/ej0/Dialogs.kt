/*
 * Plain dialogs the contact screens show: a message with OK, and a title with a message.
 */
package ej0

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Title and message are read from the arguments when the dialog is built, so they survive
 * recreation; OK only closes it.
 */
open class ConfirmDialog() : DialogFragment() {
    /**
     * The framework recreates the fragment through the no-arg constructor, which keeps the saved
     * arguments.
     */
    constructor(title: String?, message: String?) : this() {
        arguments = bundleOf(TITLE to title, MESSAGE to message)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(arguments?.getString(TITLE))
        .setMessage(arguments?.getString(MESSAGE))
        .setPositiveButton(android.R.string.ok, null)
        .create()

    /**
     * Private, so other classes set these keys only through the secondary constructor.
     */
    private companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
    }
}

class MessageDialog : ConfirmDialog() {
    companion object {
        /**
         * Takes the arguments a throwaway ConfirmDialog builds, with a null title.
         */
        fun create(message: String?): MessageDialog = MessageDialog().apply {
            arguments = ConfirmDialog(null, message).arguments
        }
    }
}
