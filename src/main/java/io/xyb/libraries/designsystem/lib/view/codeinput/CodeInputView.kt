/*
 * A one-line field for a code sent to the customer, with an error line under it.
 */
package io.xyb.libraries.designsystem.lib.view.codeinput

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.widget.doOnTextChanged
import databinding.CodeInputViewBinding
import extensions.setVisible

class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CodeInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    val text: CharSequence? get() = binding.etCode.text

    fun setupInput() {
        // Digits only. This replaces the input type from the layout rather than adding to it.
        binding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setOnTextChangedListener(listener: (String?) -> Unit) {
        // Also fires for changes made through setText below, and hands the listener the text as a
        // String or null.
        binding.etCode.doOnTextChanged { text, _, _, _ -> listener(text?.toString()) }
    }

    fun setText(text: CharSequence?) {
        binding.etCode.setText(text)
        // Puts the cursor after the last character, so typing carries on at the end.
        binding.etCode.setSelection(binding.etCode.length())
    }

    fun setErrorText(error: CharSequence?) {
        binding.tvCodeError.text = error
        // Visibility depends only on null, so an empty error string still leaves the line visible.
        binding.tvCodeError.setVisible(error != null)
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces all existing filters with this single length limit. Text that is already longer
        // is not cut.
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun focusInput() {
        binding.etCode.requestFocus()
    }

    fun requestFocusWithKeyboard() {
        // Focus comes first, so the keyboard opens for the code field itself.
        focusInput()
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(binding.etCode, InputMethodManager.SHOW_IMPLICIT)
    }
}
