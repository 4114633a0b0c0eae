/*
 * A ConstraintLayout that inflates its layout and attaches it to itself on construction; it
 * exposes no setters, so everything it shows comes from that layout.
 */
package io.xyb.features.contactpayments.paytab.payments.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import paytabbinding.RecentlyPaidContactBinding

class RecentlyPaidContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RecentlyPaidContactBinding.inflate(LayoutInflater.from(context), this, true)
}
