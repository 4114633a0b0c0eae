/*
 * Shows a button made of an icon and a label, inflated into this view on construction. When the
 * view comes from XML, the init block reads the label from styled attributes. Callers can later
 * replace the label with a string resource or a plain string, and set the icon from a drawable
 * resource.
 */
package io.xyb.features.contactpayments.paytab.directdebits.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import bindings.ButtonIconAndTextViewBinding
import io.xyb.features.contactpayments.ContactPaymentsStyleables

class ButtonIconAndTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonIconAndTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Views created in code have no attributes, so the label keeps whatever the layout defines.
     */
    init {
        if (attrs != null) {
            applyAttributes(attrs, defStyleAttr)
        }
    }

    fun setText(@StringRes text: Int) {
        binding.buttonText.setText(text)
    }

    fun setText(text: String) {
        binding.buttonText.text = text
    }

    private fun applyAttributes(attributes: AttributeSet, defStyleAttrs: Int) {
        context.obtainStyledAttributes(
            attributes,
            ContactPaymentsStyleables.buttonIconAndTextView,
            defStyleAttrs,
            0
        ).apply {
            try {
                // A missing text attribute gives null, which leaves the label unchanged.
                getString(ContactPaymentsStyleables.buttonIconAndTextViewText)?.let {
                    setText(it)
                }
            } finally {
                // recycle sits in finally so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    fun setIcon(@DrawableRes imageRes: Int) {
        binding.buttonIcon.setImageResource(imageRes)
    }
}
