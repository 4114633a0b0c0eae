/*
 * A country picker: typing filters the countries its adapter lists, and each change of the text is reported.
 */
package io.xyb.features.contactpayments.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.doAfterTextChanged

class CitizenshipSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatAutoCompleteTextView(context, attrs) {

    fun setText(text: String) {
        if (text != this.text.toString()) setText(text, false)
    }

    fun setOnTextChangedListener(listener: (CharSequence) -> Unit) = doAfterTextChanged { listener(it ?: "") }
}
