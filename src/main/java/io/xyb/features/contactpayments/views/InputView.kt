/*
 * A labelled text input that shows an error under it and reports each change of its text.
 */
package io.xyb.features.contactpayments.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputLayout(context, attrs) {
    private val input = TextInputEditText(getContext())

    init {
        addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun showError(message: CharSequence?) {
        error = message
    }

    fun addOnTextChangedListener(listener: (String) -> Unit) = input.doAfterTextChanged { listener(it.toString()) }

    /** Focus is the input's: the listener hears it gain and lose focus. */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        input.onFocusChangeListener = listener
    }
}
