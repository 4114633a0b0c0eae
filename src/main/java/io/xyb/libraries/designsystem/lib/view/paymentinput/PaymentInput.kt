/*
 * Builds an amount-entry field: a currency block (icon, code and optional arrow) beside an
 * EditText, plus a top label, footer, link and loading placeholders. XML attributes are applied
 * once in init, and the public properties and setters write straight through to the bound views.
 * Registered text watchers are kept in a list so they can be detached while text is set in code or
 * restored, then reattached. Instance state skips the normal per-child dispatch and packs the
 * children's states into this view's SavedState. Measurement fixes the height at 80dp plus
 * vertical padding.
 */
package io.xyb.libraries.designsystem.lib.view.paymentinput

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import databinding.PaymentInputBinding
import extensions.color
import extensions.visible
import resources.StyleableAttrs

/**
 * PaymentInput is a payment input view consisting of 2 components: currency and
 * number input field.
 */
class PaymentInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every watcher added through addTextWatcher, kept so the same set can be removed and re-added
     * around text changes made in code.
     */
    private var textWatchers: List<TextWatcher> = emptyList()

    private val binding = PaymentInputBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Deferred until first read; it resolves to the same etCurrencyInput held by binding.
     */
    private val inputEditTextLazy = lazy { findInputEditText(this) }

    val inputEditText: EditText
        get() = inputEditTextLazy.value

    /**
     * Must stay above init. Initializers run in textual order, so moving it below init would reset
     * to 0 the value that the maxLength setter stored from attributes.
     */
    private var maxLengthValue: Int = 0

    init {
        // Attributes missing from XML fall back to null drawables and strings and to false;
        // maxLength defaults to 0, which adds no filter.
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.PaymentInput,
            defStyleAttr,
            0,
        ).apply {
            bindAttrs(
                icon = getDrawable(StyleableAttrs.PaymentInput_currencyIcon),
                hint = getString(StyleableAttrs.PaymentInput_hint),
                topLabel = getString(StyleableAttrs.PaymentInput_topLabel),
                currencyText = getString(StyleableAttrs.PaymentInput_currencyText),
                disableEditText = getBoolean(StyleableAttrs.PaymentInput_disableInput, false),
            )
            maxLength = getInt(StyleableAttrs.PaymentInput_maxLength, 0)
            // Recycled only after every read, since the typed array must not be used once
            // returned.
            recycle()
        }

        // Animates layout changes of direct children, such as the footer or link appearing or
        // disappearing.
        layoutTransition = LayoutTransition()
    }

    /**
     * Sets the maximum amount of characters a user can enter.
     * `0` to ignore
     */
    var maxLength: Int
        get() {return maxLengthValue}
        set(value) {
            // Any earlier LengthFilter is dropped first; a positive value then adds a new one, while
            // zero or a negative value leaves the field without a length limit.
            inputEditText.filters = inputEditText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            if (value > 0) {
                inputEditText.filters += InputFilter.LengthFilter(value)
            }
            maxLengthValue = value
        }
    /**
     * Sets currency arrow asset visibility.
     */
    var currencyArrowVisibility: Int
        get() {
             return binding.ivArrow.visibility
        }
        set(visibility) {
            binding.ivArrow.visibility = visibility
        }

    /**
     * Sets currency text.
     */
    var currencyCodeText: CharSequence?
        get() {
            return binding.tvCurrencyCode.text
        }
        set(text) {
            binding.tvCurrencyCode.text = text
        }

    /**
     * Sets error message visibility.
     */
    var errorMessageVisibility: Int
        get() {
            return binding.tvFooter.visibility
        }
        set(visibility) {
            binding.tvFooter.visibility = visibility
        }

    /**
     * Sets error message text.
     */
    var footerText: CharSequence?
        get() {
            return binding.tvFooter.text
        }
        set(text) {
            binding.tvFooter.text = text
        }

    /**
     * Sets the highlight color for text selection.
     */
    var highlightColor: Int
        get() {
            return binding.etCurrencyInput.highlightColor
        }
        set(color) {
            binding.etCurrencyInput.highlightColor = color
        }

    /**
     * Sets the input loading indicator visibility.
     */
    var inputLoadingVisibility: Int
        get() {
            return binding.vCurrencyInputLoading.visibility
        }
        set(visibility) {
            binding.vCurrencyInputLoading.visibility = visibility
        }

    /**
     * Sets link text.
     */
    var linkText: CharSequence?
        get() {
            return binding.tvLink.text
        }
        set(text) {
            binding.tvLink.text = text
        }

    /**
     * Sets top label text.
     */
    var topLabelText: CharSequence?
        get() {
            return binding.tvTopLabel.text
        }
        set(text) {
            binding.tvTopLabel.text = text
        }

    /**
     * Adds a text change listener to the edit text field.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        // Registers the watcher on the field and records it, so setInputString and state restore
        // can detach it for a moment.
        textWatchers = textWatchers + watcher
        binding.etCurrencyInput.addTextChangedListener(watcher)
    }

    /**
     * Selects all text within the input field.
     */
    fun selectAllInput() {
        binding.etCurrencyInput.selectAll()
    }

    /**
     * Only this view's own state goes into the shared container; children are not dispatched to,
     * because their state travels inside SavedState. Two PaymentInput views with the same inner
     * ids therefore keep separate text.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Watchers are detached first so restoring the field's text does not fire them, then
     * reattached at the end. A parcel that is not a SavedState goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        textWatchers.forEach(binding.etCurrencyInput::removeTextChangedListener)
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.hierarchyState?.let { hierarchyState ->
                for (child in children) {
                    // Each child looks up its own id in the array filled by onSaveInstanceState.
                    child.restoreHierarchyState(hierarchyState)
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
        textWatchers.forEach(binding.etCurrencyInput::addTextChangedListener)
    }

    /**
     * Collects every child's state into a private SparseArray keyed by child id and stores it in
     * SavedState, so it is saved and restored together with this view.
     */
    override fun onSaveInstanceState(): Parcelable {
        val hierarchyState = SparseArray<Parcelable>()
        for (child in children) {
            child.saveHierarchyState(hierarchyState)
        }
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.hierarchyState = hierarchyState
        return savedState
    }

    /**
     * Sets currency icon.
     */
    fun setCurrencyIcon(drawable: Drawable?) {
        binding.ivCurrencyIcon.setImageDrawable(drawable)
    }

    /**
     * Sets currency input text color.
     */
    fun setCurrencyInputTextColor(color: Int) {
        binding.etCurrencyInput.setTextColor(color)
    }

    /**
     * Sets the footer text color.
     */
    fun setFooterTextColorAttr(@AttrRes colorAttr: Int) {
        binding.tvFooter.setTextColor(context.color(colorAttr))
    }

    /**
     * Sets the input string.
     */
    fun setInputString(inputString: String?) {
        // Detaching the watchers keeps text set in code from reaching them; user edits still do.
        textWatchers.forEach(binding.etCurrencyInput::removeTextChangedListener)
        binding.etCurrencyInput.setText(inputString)
        textWatchers.forEach(binding.etCurrencyInput::addTextChangedListener)
    }

    /**
     * Sets currency clickable.
     */
    fun setIsCurrencyClickable(isCurrencyClickable: Boolean) {
        // The icon gets the same clickability as its container, and the arrow is shown only while
        // the currency is clickable.
        binding.clCurrency.isClickable = isCurrencyClickable
        binding.ivCurrencyIcon.isClickable = isCurrencyClickable
        binding.ivArrow.visible = isCurrencyClickable
    }

    /**
     * Sets input loading placeholder visible.
     */
    fun setIsCurrencyInputLoadingPlaceholderVisible(isCurrencyInputLoadingPlaceHolderVisible: Boolean) {
        binding.vCurrencyInputLoading.visible = isCurrencyInputLoadingPlaceHolderVisible
    }

    /**
     * Sets currency loading placeholder visible.
     */
    fun setIsCurrencyLoadingPlaceholderVisible(isCurrencyLoadingPlaceholderVisible: Boolean) {
        binding.vCurrencyLoading.visible = isCurrencyLoadingPlaceholderVisible
    }

    /**
     * Sets footer visible.
     */
    fun setIsFooterVisible(isErrorMessageVisible: Boolean) {
        binding.tvFooter.visible = isErrorMessageVisible
    }

    /**
     * Sets text link visible.
     */
    fun setIsTextLinkVisible(isTextLinkVisible: Boolean) {
        binding.llLink.visible = isTextLinkVisible
    }

    /**
     * Sets currency click listener.
     */
    fun setOnCurrencyClickListener(listener: (View) -> Unit) {
        // setOnClickListener makes both views clickable again, even after
        // setIsCurrencyClickable(false).
        binding.clCurrency.setOnClickListener(listener)
        binding.ivCurrencyIcon.setOnClickListener(listener)
    }

    /**
     * Sets input focus change listener.
     */
    fun setOnInputFocusChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier focus listener on the field and forwards only the focus flag.
        binding.etCurrencyInput.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /**
     * Sets text link click listener.
     */
    fun setOnTextLinkClickListener(listener: () -> Unit) {
        binding.llLink.setOnClickListener { listener() }
    }

    /**
     * Applied only from the disableInput attribute; nothing in this class turns the field back on.
     */
    private fun disableEditText() {
        binding.etCurrencyInput.isFocusable = false
        binding.etCurrencyInput.isClickable = false
        binding.etCurrencyInput.isEnabled = false
    }

    private fun bindAttrs(icon: Drawable?, hint: String?, topLabel: String?, currencyText: String?, disableEditText: Boolean) {
        binding.ivCurrencyIcon.setImageDrawable(icon)
        binding.etCurrencyInput.hint = hint
        binding.tvTopLabel.text = topLabel
        binding.tvCurrencyCode.text = currencyText
        if (disableEditText) {
            disableEditText()
        }
    }

    /**
     * Backs the lazy inputEditText property.
     */
    private fun findInputEditText(paymentInput: PaymentInput): EditText {
        return paymentInput.binding.etCurrencyInput
    }

    /**
     * The superclass measures the children first, then this view's own size is overridden. Height
     * targets 80dp plus vertical padding: at density 2 with 8px top and bottom that is 176px. That
     * height is kept under UNSPECIFIED, capped by an AT_MOST limit and replaced by any EXACTLY
     * size. Width resolves against the minimum width plus horizontal padding, so wrap_content gets
     * only that minimum within the parent's limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(suggestedMinimumWidth + paddingStart + paddingEnd, widthMeasureSpec)
        val fixedHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80.0f,
            context.resources.displayMetrics,
        ).toInt() + paddingTop + paddingBottom
        val height = resolveSize(fixedHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Parcelable holding the children's hierarchy states alongside the superclass state.
     */
    class SavedState : BaseSavedState {
        var hierarchyState: SparseArray<Parcelable>? = null

        /**
         * Constructor called from [PaymentInput.onSaveInstanceState].
         */
        constructor(superState: Parcelable?) : super(superState)

        /**
         * Constructor called from [.CREATOR].
         */
        constructor(`in`: Parcel) : super(`in`) {
            // Reads the array with this class's loader so the children's saved Parcelables can be
            // rebuilt.
            hierarchyState = `in`.readSparseArray(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The write order must match the Parcel constructor: superclass data first, then the
            // hierarchy array.
            out.writeSparseArray(hierarchyState as SparseArray<*>)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
