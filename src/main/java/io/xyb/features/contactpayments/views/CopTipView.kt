/*
 * The payee-check tip: a message and a link the screen acts on.
 */
package io.xyb.features.contactpayments.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.xyb.R

/**
 * Built in code with no layout: a vertical column with the message first and the link under it,
 * both from string resources.
 */
class CopTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Kept as a field so that only the link, not the message, gets the click listener.
     */
    private val cta = TextView(context).apply { setText(R.string.contact_payments_cop_cta) }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.contact_payments_cop_message) })
        addView(cta)
    }

    /**
     * Setting a listener replaces any earlier one on the link.
     */
    fun setCtaClickListener(listener: View.OnClickListener) = cta.setOnClickListener(listener)
}
