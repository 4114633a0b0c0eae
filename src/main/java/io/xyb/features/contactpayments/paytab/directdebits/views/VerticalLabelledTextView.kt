/*
 * Hands LabelledTextView the vertical layout resource and supplies its label and text views by
 * looking up their ids in this view's hierarchy.
 */
package io.xyb.features.contactpayments.paytab.directdebits.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import io.xyb.features.contactpayments.ContactPaymentsIds
import io.xyb.features.contactpayments.ContactPaymentsLayouts

class VerticalLabelledTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LabelledTextView(
    ContactPaymentsLayouts.verticalLabelledTextView,
    context, attrs, defStyleAttr
) {

    /**
     * The lookup runs again on every call, and both ids must belong to the layout passed to the
     * superclass.
     */
    override fun getLabelView(): TextView = findViewById(ContactPaymentsIds.verticalLabelledLabel)!!
    override fun getTextView(): TextView = findViewById(ContactPaymentsIds.verticalLabelledText)!!
}
