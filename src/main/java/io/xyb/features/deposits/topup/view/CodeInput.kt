/*
 * A digits-only code field of a set length that can mask its digits and reports each change.
 */
package io.xyb.features.deposits.topup.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged

/**
 * Wraps one EditText that opens the number keyboard and fills the frame's width. Callers configure
 * it after construction through the setters. Each method acts directly on that inner field, so the
 * length, masking, listeners and error all live in its state.
 */
class CodeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val editText = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMaxLength(length: Int) {
        // Assigning replaces every filter the field had, so a second call keeps only the newest
        // length.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setMaskedMode() {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    fun setOnInputChangedListener(listener: (String?) -> Unit) {
        // The listener fires for text set through the text property as well as for typing. It gets
        // null only when the field's Editable is null. Each call adds another watcher rather than
        // replacing the previous one.
        editText.doAfterTextChanged { listener(it?.toString()) }
    }

    fun showError(message: String) {
        editText.error = message
    }

    fun reset() {
        // Clears only the error; the typed text stays.
        editText.error = null
    }
}
