/*
 * An amount entry that keeps a text field and a slider in sync. XML attributes supply the initial
 * amount, an optional maximum text length and the slider bounds. Slider moves rewrite the text
 * with the watcher detached and report the amount. Typed text is parsed, reported (null when
 * unparsable), and pushed to the slider with the watcher detached, so neither side loops back into
 * the other. The remaining setters only forward to fee, description and info views.
 */
package io.xyb.features.deposits.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import io.xyb.features.deposits.DepositInputStyleable
import io.xyb.features.deposits.IdRes
import io.xyb.features.deposits.topup.paysafe.chooseamount.CurrencyInput
import io.xyb.libraries.designsystem.lib.view.amountslider.AmountSlider
import java.math.BigDecimal
import ui.DimensionFactory
import ui.resolveColor
import ui.setVisible
import res.ColorRes
import databinding.DepositInputBinding

class DepositInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: DepositInputBinding
    val feeTextColor: Int
    private val textWatcher = InputTextWatcher()

    init {
        // When attributes are missing, the defaults are: initial amount 100, no length limit (-1),
        // slider minimum 10 and slider maximum 2500.
        val typedVal = context.theme.obtainStyledAttributes(
            attrs,
            DepositInputStyleable.DepositInput,
            defStyleAttr,
            0,
        )
        val initialAmount = typedVal.getInt(DepositInputStyleable.DepositInput_initialAmount, 100)
        val maxLength = typedVal.getInt(DepositInputStyleable.DepositInput_maxLength, -1)
        val minTopUpAmount = typedVal.getInt(DepositInputStyleable.DepositInput_minAmount, 10).toBigDecimal()
        val maxTopUpAmount = typedVal.getInt(DepositInputStyleable.DepositInput_maxAmount, 2500).toBigDecimal()
        // The values are copied into locals before recycle, so the TypedArray is not needed
        // afterwards.
        typedVal.recycle()
        binding = DepositInputBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        // Handle value changes from slider
        setupSliderListener()

        // Handle text input
        if (maxLength > -1) {
            // `+=` appends the length filter and keeps any filters already on the input.
            binding.amountInput.filters += InputFilter.LengthFilter(maxLength)
        }

        // Setup slider custom attrs
        binding.slider.setMinTopUpAmount(minTopUpAmount)
        binding.slider.setMaxTopUpAmount(maxTopUpAmount)
        binding.slider.currentAmount = initialAmount.toBigDecimal()

        // The watcher is attached before setValue, but setInputText detaches it around setText.
        // Setting the initial text therefore fires no value callback.
        binding.amountInput.addTextChangedListener(textWatcher)
        binding.amountInput.clearFocus()

        // With the defaults, the field shows "100" with all of it selected.
        setValue(initialAmount.toBigDecimal())

        // This holds a colour resource id, not a resolved colour. setFeeTextColor resolves ids
        // like this against the theme.
        feeTextColor = ColorRes.accent
        this.setBackgroundColor(context.resolveColor(ColorRes.background))
    }

    private fun setupSliderListener() {
        binding.slider.setSliderListener(object : AmountSlider.AmountChangeListener {
            override fun onAmountChanged(amount: BigDecimal) {
                // The text field gives up focus while the slider drives the value.
                binding.amountInput.clearFocus()
                // setValue writes the text with the watcher detached. The listener is therefore
                // called here directly with the slider amount, not through onTextChanged.
                setValue(amount)
                valueListener?.invoke(amount)
            }
        })
    }

    fun setCurrency(currencyInput: CurrencyInput) {
        binding.currency.text = currencyInput.currencyCode()
        // Only currencies that ask for the fee layout rearrange the constraints; the others keep
        // the inflated layout.
        if (currencyInput.shouldApplyFeeLayout()) {
            applyFeeLayoutConstraints()
        }
    }

    // Chains the amount input and the currency label horizontally.
    private fun applyFeeLayoutConstraints() {
        val set = ConstraintSet()
        set.clone(binding.container)
        set.connect(IdRes.currency, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(IdRes.currency, ConstraintSet.START, IdRes.amount_input, ConstraintSet.END)
        set.connect(IdRes.amount_input, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(IdRes.amount_input, ConstraintSet.END, IdRes.currency, ConstraintSet.START)
        set.setMargin(IdRes.amount_input, ConstraintSet.END, DimensionFactory.of(4).toPx(resources))
        set.setHorizontalChainStyle(IdRes.amount_input, 2)
        // The modified constraints take effect only when applied back to the container.
        set.applyTo(binding.container)
    }

    var inputDescriptionText: CharSequence?
        get() = binding.inputDescription.text
        set(value) {
            binding.inputDescription.text = value
        }

    fun setInputDescriptionLoading(loading: Boolean) {
        binding.vInputDescriptionLoading.setVisible(loading)
    }

    fun setInputDescriptionTextColor(color: Int) {
        binding.inputDescription.setTextColor(color)
    }

    var feeTextVisibility: Boolean
        get() = binding.tvFee.isVisible
        set(value) {
            binding.tvFee.setVisible(value)
        }

    var feeText: CharSequence?
        get() = binding.tvFee.text
        set(value) {
            binding.tvFee.text = value
        }

    /**
     * colorId is a resource id and is resolved against the theme here.
     */
    fun setFeeTextColor(colorId: Int) {
        binding.tvFee.setTextColor(context.resolveColor(colorId))
    }

    fun setFeeInfoIconVisible(visible: Boolean) {
        // GONE also removes the icon's space from the layout, unlike INVISIBLE.
        binding.ivInfoIcon.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setFeeInfoClickable(clickable: Boolean) {
        binding.feeInfoButton.setClickable(clickable)
    }

    var feeInfoText: CharSequence?
        get() = binding.feeInfo.text
        set(value) {
            binding.feeInfo.text = value
        }

    fun setOnKeyboardButtonClickListener(listener: (View) -> Unit) {
        binding.keyboardButton.setOnClickListener(listener)
    }

    fun setOnFeeInformationClickListener(listener: (View) -> Unit) {
        binding.feeInfoButton.setOnClickListener(listener)
    }

    /**
     * Only one listener is kept, and a new call replaces the old one. It receives null while the
     * text is not a number, for example when it is empty.
     */
    fun setOnValueUpdatedListener(listener: (BigDecimal?) -> Unit) {
        valueListener = listener
    }

    fun setMaxSliderValue(value: BigDecimal) {
        binding.slider.setMaxTopUpAmount(value)
    }

    fun setMinSliderValue(value: BigDecimal) {
        binding.slider.setMinTopUpAmount(value)
    }

    private var valueListener: ((BigDecimal?) -> Unit)? = null

    fun focusInput() {
        binding.amountInput.requestFocus()
    }

    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The whole current text is parsed, not just the changed part.
            val text = s.toString().toBigDecimalOrNull()
            valueListener?.invoke(text)
            // For example, typing "250" reports 250 and moves the slider to 250. Clearing the
            // field reports null and leaves the slider where it was.
            updateAmountWithoutWatcher(text ?: return)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun setValue(amount: BigDecimal) {
        setInputText(amount.toString())
    }

    private fun updateAmountWithoutWatcher(amount: BigDecimal) {
        // Detaching the watcher keeps any text update set off by the slider from re-entering
        // onTextChanged while the user is typing.
        binding.amountInput.removeTextChangedListener(textWatcher)
        binding.slider.currentAmount = amount
        binding.amountInput.addTextChangedListener(textWatcher)
    }

    private fun setInputText(amount: String) {
        binding.amountInput.removeTextChangedListener(textWatcher)
        binding.amountInput.setText(amount)
        // Selecting all the text means the next keystroke replaces the whole amount instead of
        // appending to it.
        binding.amountInput.selectAll()
        binding.amountInput.addTextChangedListener(textWatcher)
    }
}
