/*
 * A label and its text, laid out by the layout a subclass hands in; the subclass finds the two views in it.
 */
package io.xyb.features.contactpayments.paytab.directdebits.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

abstract class LabelledTextView(
    @LayoutRes layoutRes: Int, context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, layoutRes, this)
    }

    abstract fun getLabelView(): TextView

    abstract fun getTextView(): TextView
}
