/*
 * Renders one direct-debit payment row. setPayment writes the title and subtitle, then passes the
 * header to setupHeader. setupHeader applies the header colour to the icon and the period text,
 * and leaves the period wording to setupPeriod, which takes either plain text or a plural
 * resource.
 */
package io.xyb.features.contactpayments.paytab.directdebits.expanded.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DirectDebitPaymentViewBinding
import model.DirectDebitDetails
import uikit.resolveColor
import uikit.setUnboundTintColor

class DirectDebitPaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DirectDebitPaymentViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupHeader(header: DirectDebitDetails.Header) {
        with(binding) {
            // The icon takes header.color directly, while the period text colour passes it through
            // resolveColor first.
            ivA126HeaderIcon.setUnboundTintColor(header.color)
            headerPeriod.setTextColor(context.resolveColor(header.color))
            setupPeriod(header.period)
        }
    }

    private fun setupPeriod(period: DirectDebitDetails.Period) {
        when (period) {
            is DirectDebitDetails.Period.Text -> binding.headerPeriod.text = period.text
            is DirectDebitDetails.Period.Plural -> binding.headerPeriod.text = resources.getQuantityString(
                period.pluralRes,
                period.quantity,
                period.quantity
            )
        }
    }

    fun setPayment(payment: DirectDebitDetails.Row.Payment) {
        with(binding) {
            paymentTitle.text = payment.title
            paymentSubtitle.text = payment.subtitle
            setupHeader(payment.header)
        }
    }
}
