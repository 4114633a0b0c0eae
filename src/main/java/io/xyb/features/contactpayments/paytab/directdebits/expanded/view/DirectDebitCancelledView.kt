/*
 * Shows a cancellation message for a direct debit: the layout is inflated into this view on
 * construction, and the message is built from a formatted string resource once a name is given.
 */
package io.xyb.features.contactpayments.paytab.directdebits.expanded.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.DirectDebitCancelledViewBinding
import strings.StringRes

class DirectDebitCancelledView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this LinearLayout.
     */
    private val binding = DirectDebitCancelledViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The name fills the format argument of the cancelled-message string.
     */
    fun setWedgeDirectDebitName(directDebitName: String) {
        binding.cancelledMessage.text = context.getString(
            StringRes.directDebitCancelledMessage,
            directDebitName
        )
    }
}
