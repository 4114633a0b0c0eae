/*
 * A text field with a drop-down suggestion list. It wraps an inflated binding that holds a
 * TextInputLayout and the auto-complete field inside it. Setup reads XML attributes into the
 * public setters, then attaches a text watcher. After that, every text change and every call to
 * setErrorText recolours the field's background from hasError. Item clicks, focus changes and text
 * changes from callers go straight to the inner auto-complete field.
 */
package io.xyb.libraries.designsystem.lib.view.autocomplete

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ListAdapter

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import designres.DrawableIds
import designres.StyleableAttrs

import databinding.AutoCompleteViewBinding

import logging.AppLogger

class AutoCompleteView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    private val defStyle: Int = 0
) : FrameLayout(context, attributes, defStyle) {

    /**
     * Declared before the init block so it is inflated before getAttributes and setupTextWatcher
     * touch it; inflating with this as parent attaches the layout to this FrameLayout.
     */
    private val binding: AutoCompleteViewBinding =
        AutoCompleteViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        getAttributes()
        setupTextWatcher()
    }

    /**
     * T must be the adapter's item type, because the cast is not checked here. The adapterView,
     * view and id arguments are ignored; only position selects the item.
     */
    private fun <T> onItemClicked(func: (T) -> Unit, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        @Suppress("UNCHECKED_CAST")
        val item = binding.autoComplete.adapter.getItem(position) as T
        func(item)
    }

    /**
     * This watcher is attached once at construction, so the background tracks the error state on
     * every keystroke even if no caller listener is set.
     */
    private fun setupTextWatcher() {
        binding.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateBackground()
            }
        })
    }

    /**
     * Runs only when XML attributes were given. Each value goes through the same public setter a
     * caller would use, and unset values fall back to defaults those setters ignore: resource id 0
     * for icons and -1 for max length. IME options and input type are set only when given, so the
     * field keeps its own when they are left out. If any read throws, it is logged and the later
     * attributes are skipped, while the finally block still recycles the TypedArray.
     */
    private fun getAttributes() {
        attributes?.also {
            context.obtainStyledAttributes(
                it, StyleableAttrs.AutoCompleteView, defStyle, 0
            ).apply {
                try {
                    getString(StyleableAttrs.AutoCompleteView_ac_errorText)?.also {
                        setErrorText(it)
                    }
                    getString(StyleableAttrs.AutoCompleteView_ac_helperText)?.also {
                        setHelperText(it)
                    }
                    setErrorIconRes(getResourceId(StyleableAttrs.AutoCompleteView_ac_errorIcon, 0))
                    setIconRes(getResourceId(StyleableAttrs.AutoCompleteView_ac_icon, 0))
                    hint = getString(StyleableAttrs.AutoCompleteView_ac_hint)
                    getInt(StyleableAttrs.AutoCompleteView_ac_imeOptions, -1).takeIf { it != -1 }?.also { setImeOptions(it) }
                    setTextAllCaps(getBoolean(StyleableAttrs.AutoCompleteView_ac_allCaps, false))
                    getInt(StyleableAttrs.AutoCompleteView_ac_inputType, -1).takeIf { it != -1 }?.also { setInputType(it) }
                    setMaxLength(getInt(StyleableAttrs.AutoCompleteView_ac_maxLength, -1))
                } catch (e: Exception) {
                    AppLogger.tag("AutoCompleteView").error("There was an error loading attributes.")
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Picks the error or normal background from hasError, so it must run after any change to the
     * error state.
     */
    private fun updateBackground() {
        binding.autoComplete.setBackgroundResource(
            if (hasError()) DrawableIds.bg_quaritec_input_view_error else DrawableIds.bg_quaritec_input_view
        )
    }

    private fun setupHint(value: CharSequence?) {
        binding.textInputLayout.hint = value
    }

    /**
     * Replaces any earlier item click listener on the inner field.
     */
    fun <T> setOnItemClickListener(func: (T) -> Unit) {
        binding.autoComplete.setOnItemClickListener { adapterView, view, position, id ->
            onItemClicked(func, adapterView, view, position, id)
        }
    }

    /**
     * Each call adds another watcher rather than replacing one, so earlier listeners keep firing.
     * The background is refreshed before the caller's function runs.
     */
    fun setOnTextChangedListener(func: (CharSequence?, Int, Int, Int) -> Unit) {
        binding.autoComplete.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                updateBackground()
                func(text, start, before, count)
            }
        })
    }

    /**
     * Focus sits on the inner field, not this frame, so it is cleared there too.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.autoComplete.clearFocus()
    }

    /**
     * Its result drives the background choice in updateBackground.
     */
    fun hasError(): Boolean = binding.textInputLayout.isErrorEnabled

    /**
     * Passing null also hides the helper line; any non-null value shows it.
     */
    fun setHelperText(value: CharSequence?) {
        binding.textInputLayout.helperText = value
        binding.textInputLayout.isHelperTextEnabled = value != null
    }

    /**
     * Passing null switches the error off. The background is refreshed right away so it does not
     * wait for the next text change.
     */
    fun setErrorText(value: CharSequence?) {
        binding.textInputLayout.error = value
        binding.textInputLayout.isErrorEnabled = value != null
        updateBackground()
    }

    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable = binding.autoComplete.setAdapter(adapter)

    fun setErrorIconRes(errorIconRes: Int) {
        if (errorIconRes != 0) binding.textInputLayout.errorIconDrawable = ContextCompat.getDrawable(context, errorIconRes)
    }

    fun setIconRes(iconRes: Int) {
        if (iconRes != 0) iconDrawable = ContextCompat.getDrawable(context, iconRes)
    }

    fun setImeOptions(imeOptions: Int) {
        binding.textInputLayout.editText?.imeOptions = imeOptions
    }

    fun setInputType(inputType: Int) {
        binding.textInputLayout.editText?.inputType = inputType
    }

    /**
     * Any earlier LengthFilter is dropped first, so repeated calls replace the limit. For example,
     * 10 then 5 leaves only a 5-character limit. Values of 0 or less change nothing.
     */
    fun setMaxLength(maxLength: Int) {
        if (maxLength > 0) binding.autoComplete.apply {
            filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() +
                InputFilter.LengthFilter(maxLength)
        }
    }

    /**
     * Redirected to the inner field, so the listener reports that field's focus, not this frame's.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        binding.autoComplete.onFocusChangeListener = listener
    }

    fun setSelection(index: Int) {
        binding.autoComplete.setSelection(index)
    }

    fun setTextAllCaps(isAllCaps: Boolean) {
        if (isAllCaps) binding.textInputLayout.editText?.apply {
            filters = filters + InputFilter.AllCaps()
        }
    }

    /**
     * The getter always reads the inner field. Setting the text fires the text watchers, which
     * also refreshes the background.
     */
    var text: CharSequence? = null
        get() = binding.autoComplete.text
        set(value) {
            field = value
            binding.autoComplete.setText(value)
        }

    var hint: CharSequence? = null
        get() = binding.textInputLayout.hint
        set(value) {
            field = value
            setupHint(value)
        }

    /**
     * Setting this switches the layout's end icon to custom mode before applying the drawable.
     */
    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.textInputLayout.run {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = value
            }
        }
}
