/*
 * Runs a top-up amount entry widget made of a slider, an amount text field fed by an on-screen
 * keypad, fee and cost texts, a payment-method row and the payment buttons. Every user action goes
 * to one TopUpSliderListener, so setListener must be called before any touch, slider or keypad
 * event reaches the view. Keypad presses go through handleKey into a delete or a digit insert:
 * each edits the field, reports the parsed amount and then moves the cursor. setIsKeyboardEnabled
 * slides the keypad in or out. When the keypad opens, the views in viewsToBeHidden become
 * invisible and the card moves by a computed offset; closing it reverses both. onSizeChanged keeps
 * the keypad parked below its own height until it is shown.
 */
package io.xyb.features.deposits.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.text.Editable
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.gms.wallet.button.ButtonOptions
import clickext.onClick
import commonres.ColorRes
import commonres.IconRes
import commonres.StringRes
import databinding.TopUpSliderBinding
import designres.DimenRes
import designres.DrawableIds
import io.xyb.features.deposits.IdRes
import io.xyb.features.deposits.IntegerRes
import io.xyb.libraries.designsystem.lib.view.amountslider.AmountSlider
import io.xyb.libraries.designsystem.lib.view.keypad.WhiteKeypad
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.min
import viewext.dp
import viewext.getColorFromAttr
import viewext.getDrawableCompat
import viewext.hide
import viewext.setInvisible
import viewext.setVisible
import viewext.show

/**
 * Also acts as the slider's AmountChangeListener, so slider moves reach the host through
 * onAmountChanged.
 */
class TopUpSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AmountSlider.AmountChangeListener {

    /**
     * The host must implement the first four callbacks; the rest default to doing nothing.
     */
    interface TopUpSliderListener {
        fun onAmountChanged(amount: BigDecimal)
        fun onAmountClicked()
        fun onKeyboardButtonClicked()
        fun onKeypadDoneClicked()
        fun onTopUpClicked() {}
        fun onFeeInfoClicked() {}
        fun onChangeMethodClicked() {}
        fun onAddDebitCardClicked() {}
        fun onGooglePayClicked() {}
    }

    /**
     * Written only by setIsKeyboardEnabled, which sets it before starting the animation.
     */
    private var keyboardEnabled = false
    /**
     * Read lazily inside handlers, so reading it before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: TopUpSliderListener
    /**
     * Holds the card's resting elevation, copied from cardView during init, so hideKeyboard can
     * animate back to it.
     */
    private var cardElevation = 2f

    /**
     * Property initialisers run in textual order, so the binding exists before the init block
     * below touches it.
     */
    private val binding: TopUpSliderBinding =
        TopUpSliderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Removes every non-digit and reads what is left as a whole number, so "1,250" gives 1250 and
     * text with no digits gives zero.
     */
    private fun parseAmount(amount: String): BigDecimal {
        val digits = amount.replace(REGEX_NON_DIGITS, "")
        return if (digits.isNotEmpty()) {
            BigDecimal(digits)
        } else {
            BigDecimal.ZERO
        }
    }

    /**
     * Assigned in setupLayoutTransitions; these views turn invisible while the keypad is open.
     */
    private lateinit var viewsToBeHidden: List<View>
    /**
     * Assigned in setupLayoutTransitions; these views are translated by the keypad show and hide
     * animations.
     */
    private lateinit var viewsToMoveDown: List<View>

    /**
     * setupLayoutTransitions fills the lateinit lists and the stored elevation that the keyboard
     * animations read later.
     */
    init {
        setupClickListeners()
        setupLayoutTransitions()
        setupKeypad()
    }

    /**
     * When the text is longer than one character and the start is positive, the cursor moves back
     * one place, or two when the text is exactly three characters; for example start 3 on "1,2"
     * gives 1. Otherwise it goes to the end.
     */
    private fun adjustCursorAfterDelete(selectionStart: Int) {
        if (binding.editTextTopUpAmount.text.length > 1 && selectionStart > 0) {
            val newPosition = when (binding.editTextTopUpAmount.text?.length) {
                3 -> selectionStart - 2
                else -> {
                    val candidate = selectionStart - 1
                    // Clamps the index so setSelection is never given a position past the end of
                    // the text.
                    if (candidate > binding.editTextTopUpAmount.text.length) {
                        binding.editTextTopUpAmount.text.length
                    } else {
                        candidate
                    }
                }
            }

            // A start of 1 on three-character text gives -1, which this check skips.
            if (newPosition >= 0) {
                binding.editTextTopUpAmount.setSelection(newPosition)
            }
        } else if (selectionStart >= 0) {
            binding.editTextTopUpAmount.setSelection(binding.editTextTopUpAmount.text.length)
        }
    }

    /**
     * originalTextLength is the length before the insert and adjustedLength the length after it;
     * the end of the selection is first clamped to the new length.
     */
    private fun adjustCursorAfterInsert(
        originalTextLength: Int,
        selectionStart: Int,
        selectionEnd: Int,
        adjustedLength: Int
    ) {
        var effectiveSelectionEnd = selectionEnd
        val textLength = adjustedLength
        if (textLength < effectiveSelectionEnd) {
            effectiveSelectionEnd = textLength
        }

        // Below the configured maximum length with a collapsed selection, the cursor advances past
        // the new digit. It advances two places when the old text was three characters and its
        // middle one is not a digit; for example start 1 on "1,2" gives 3.
        if (originalTextLength < resources.getInteger(IntegerRes.maxAmountLength) && selectionStart == effectiveSelectionEnd) {
            val position = if (originalTextLength == 3 && binding.editTextTopUpAmount.text[1] !in '0'..'9') {
                selectionStart + 2
            } else {
                val next = selectionStart + 1
                if (next > binding.editTextTopUpAmount.text.length) {
                    binding.editTextTopUpAmount.text.length
                } else {
                    next
                }
            }
            binding.editTextTopUpAmount.setSelection(position)
        } else {
            // At the length limit or with a range selected: a collapsed cursor stays, a reversed
            // range collapses to its end, and otherwise the cursor moves one past the start.
            when {
                selectionStart == effectiveSelectionEnd ->
                    binding.editTextTopUpAmount.setSelection(selectionStart)
                selectionStart > effectiveSelectionEnd ->
                    binding.editTextTopUpAmount.setSelection(effectiveSelectionEnd)
                else -> binding.editTextTopUpAmount.setSelection(selectionStart + 1)
            }
        }
    }

    fun setCurrencySymbol(currencySymbol: String) {
        binding.textViewCurrencySymbol.text = currencySymbol
    }

    fun setEditTextTopUpAmount(amount: String) {
        // The same amount leaves the text alone, so the selection made when the keypad opens stays.
        if (binding.editTextTopUpAmount.text.toString() != amount) binding.editTextTopUpAmount.setText(amount)
    }

    fun setExtraClickListener(listener: () -> Unit) {
        binding.tvExtraInfo.setOnClickListener { listener() }
    }

    /**
     * Reveals the text only if it was GONE; an INVISIBLE view stays invisible.
     */
    fun setExtraInfo(extraInfoString: SpannedString) {
        if (binding.tvExtraInfo.visibility == View.GONE) {
            binding.tvExtraInfo.show()
        }
        binding.tvExtraInfo.text = extraInfoString
    }

    fun setIsChooseMethodVisible(visible: Boolean) {
        binding.liAddDebitCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIsExpiredCardTextVisible(visible: Boolean) {
        binding.textViewCardExpired.setVisible(visible)
    }

    fun setIsGooglePayButtonEnabled(enabled: Boolean) {
        binding.googlePayButton.isEnabled = enabled
    }

    fun setIsKeyboardEnabled(enabled: Boolean) {
        if (enabled) {
            keyboardEnabled = true
            showKeyboard()
        } else {
            keyboardEnabled = false
            hideKeyboard()
        }
    }

    /**
     * Changes only clickability and focusability and leaves isEnabled as it was.
     */
    fun setIsKeypadDoneButtonEnabled(enabled: Boolean) {
        with(binding.buttonKeypadDone) {
            isClickable = enabled
            isFocusable = enabled
        }
    }

    /**
     * The surrounding container is always shown; the flag toggles only the debit card row inside
     * it.
     */
    fun setIsMethodSelectedVisible(visible: Boolean) {
        binding.containerMethodSelected.show()
        binding.liDebitCard.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIsTopUpAmountCursorEnabled(enabled: Boolean) {
        binding.editTextTopUpAmount.isCursorVisible = enabled
    }

    fun setIsTopUpButtonEnabled(enabled: Boolean) {
        binding.buttonTopUp.isEnabled = enabled
    }

    fun setListener(listener: TopUpSliderListener) {
        this.listener = listener
    }

    /** Runs once the listener is set: a touch on the amount then reports onAmountClicked. */
    fun initialise() = setupAmountTouchListener()

    /** Fades the slider in while the amount is being priced. */
    fun startProgressAnimation() {
        ObjectAnimator.ofFloat(binding.amountSlider, "alpha", 0.3f, 1f).setDuration(ANIMATION_DURATION_MS).start()
    }

    fun resetAmountCursor() = binding.editTextTopUpAmount.setSelection(0)

    fun showValidAmountState() {
        hideErrorText()
        showTickIcon()
    }

    fun showInvalidAmountState() {
        binding.textViewTopUpError.show()
        showErrorIcon()
    }

    /** The fee and the amount charged, in the fee colour. */
    fun setFeeAndCostText(fee: String, cost: String) = setFeeAndCostText(
        ColorRes.feeTextColor,
        resources.getString(StringRes.feeAmount, fee),
        resources.getString(StringRes.chargeAmount, cost),
    )

    fun setMaximumTopUp(maximumTopUpAmount: BigDecimal) {
        binding.amountSlider.setMaxTopUpAmount(maximumTopUpAmount)
    }

    fun setMinimumTopUp(minimumTopUpAmount: BigDecimal) {
        binding.amountSlider.setMinTopUpAmount(minimumTopUpAmount)
    }

    fun setNewBalanceText(newBalanceString: SpannedString) {
        binding.textViewNewBalance.text = newBalanceString
    }

    fun setNewBalanceTextColor(color: Int) {
        binding.textViewNewBalance.setTextColor(color)
    }

    fun setNewBalanceVisibility(iInvisible: Boolean) {
        binding.textViewNewBalance.setInvisible(iInvisible)
    }

    fun setSliderTopUpAmount(amount: BigDecimal) {
        binding.amountSlider.currentAmount = amount
    }

    fun setTopUpAmountColor(color: Int) {
        binding.editTextTopUpAmount.setTextColor(color)
        binding.textViewCurrencySymbol.setTextColor(color)
    }

    fun setTopUpAmountHighlightColor(color: Int) {
        binding.editTextTopUpAmount.highlightColor = color
    }

    fun setTopUpMethodLogo(logo: Drawable?) {
        binding.liDebitCard.setLeftImage(logo)
    }

    fun setTopUpMethodNameOrCardNumber(nameOrCardNum: String) {
        binding.liDebitCard.setDescription(nameOrCardNum)
    }

    fun hideCostText() {
        binding.tvCost.hide()
    }

    fun hideErrorText() {
        binding.textViewTopUpError.hide()
    }

    /**
     * Passes slider changes on unchanged; the listener must already be set.
     */
    override fun onAmountChanged(amount: BigDecimal) {
        listener.onAmountChanged(amount)
    }

    /**
     * Cross-fades from whatever icon the keyboard button currently shows.
     */
    fun showKeyboardIcon() {
        crossFadeIcon(
            context.getDrawableCompat(IconRes.ic_keyboard_open_blue_25_dp)
        )
    }

    fun showTickIcon() {
        crossFadeIcon(
            context.getDrawableCompat(IconRes.ic_tick_blue_outline_25_dp)
        )
    }

    /**
     * The touch handler reports onAmountClicked on each ACTION_DOWN and returns true, consuming
     * every touch. The field therefore gets no focus or selection from touch, and the click
     * listener is cleared.
     */
    fun setupAmountTouchListener() {
        binding.editTextTopUpAmount.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener.onAmountClicked()
            }
            true
        }
        binding.editTextTopUpAmount.setOnClickListener(null)
    }

    /**
     * Parks the keypad again after every size change while it is closed, so a new height never
     * leaves it partly on screen.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!keyboardEnabled) {
            positionKeypadOffscreen()
        }
    }

    fun setCostText(costString: SpannedString) {
        binding.tvCost.text = costString
    }

    /**
     * Fills the fee and deposit format strings and shows both texts in the fee colour.
     */
    fun setFeeAndDepositText(fee: String, depositAmount: String) {
        val colorAttr = ColorRes.feeTextColor
        val feeText = resources.getString(StringRes.feeAmount, fee)
        val depositText = resources.getString(StringRes.depositAmount, depositAmount)
        setFeeAndCostText(colorAttr, feeText, depositText)
    }

    /**
     * colorAttr is a theme attribute, resolved to a colour through getColorFromAttr.
     */
    private fun setFeeAndCostText(colorAttr: Int, fee: String, subText: String) {
        with(binding.tvFee) {
            show()
            setTextColor(context.getColorFromAttr(colorAttr))
            text = fee
        }
        with(binding.tvCost) {
            show()
            text = subText
        }
    }

    fun hideFeeAndCost() {
        with(binding.tvFee) {
            hide()
        }
        with(binding.tvCost) {
            hide()
        }
    }

    /**
     * Hides the fee and fills the cost line with a fixed resource string.
     */
    fun showCostOnly() {
        with(binding.tvFee) {
            hide()
        }
        with(binding.tvCost) {
            show()
            text = this@TopUpSliderView.resources.getString(StringRes.costInfo)
        }
    }

    /**
     * Clones the current constraints so unrelated ones survive. It then links the start and end
     * views to each other and to the parent's edges, forming a packed horizontal chain with a 4dp
     * gap after the start view.
     */
    fun applyFeeConstraints() {
        ConstraintSet().apply {
            clone(binding.containerFees)
            connect(IdRes.feeEndView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(IdRes.feeEndView, ConstraintSet.START, IdRes.feeStartView, ConstraintSet.END)
            connect(IdRes.feeStartView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(IdRes.feeStartView, ConstraintSet.END, IdRes.feeEndView, ConstraintSet.START)
            setMargin(
                IdRes.feeStartView, ConstraintSet.END, 4.dp.toPx(resources)
            )
            setHorizontalChainStyle(IdRes.feeStartView, ConstraintSet.CHAIN_PACKED)
            applyTo(binding.containerFees)
        }
    }

    fun setFeeText(feeText: String, colorAttr: Int) {
        with(binding.tvFee) {
            show()
            setTextColor(context.getColorFromAttr(colorAttr))
            text = feeText
        }
    }

    /**
     * The theme value depends only on the dark-mode flag. The allowed-methods string goes into
     * ButtonOptions unchanged, and only the wallet button stays visible afterwards, because the
     * regular top-up button and the add-card row are hidden.
     */
    fun initGooglePay(allowedMethods: String, isDarkMode: Boolean) {
        val buttonTheme = when {
            isDarkMode -> 2
            else -> 1
        }
        binding.googlePayButton.initialize(
            ButtonOptions.newBuilder()
                .setAllowedPaymentMethods(allowedMethods)
                .setButtonTheme(buttonTheme)
                .setButtonType(8)
                .setCornerRadius(PAYMENTS_BUTTON_CORNER_RADIUS)
                .build()
        )
        binding.googlePayButton.show()
        binding.buttonTopUp.hide()
        binding.liAddDebitCard.hide()
    }

    /**
     * Hides every payment action and the fee info button, stops the cursor, and puts the
     * unavailable message in the fee text.
     */
    fun showPaymentUnavailable() {
        binding.googlePayButton.hide()
        binding.buttonTopUp.hide()
        binding.liAddDebitCard.hide()
        binding.imageViewFeeInfo.hide()
        setIsTopUpAmountCursorEnabled(false)
        binding.tvCost.hide()
        setFeeText(
            context.getString(StringRes.topUpUnavailable),
            ColorRes.unavailableTextColor
        )
    }

    /**
     * Uses invisibility rather than GONE, so the fee block keeps its space in the layout.
     */
    fun setFeeVisible(isVisible: Boolean) {
        binding.tvFee.setInvisible(!isVisible)
        binding.tvCost.setInvisible(!isVisible)
    }

    fun showErrorIcon() {
        crossFadeIcon(
            context.getDrawableCompat(IconRes.ic_cross_circle_outline_dark_17_dp)
        )
    }

    /**
     * Layer 0 is the current drawable and layer 1 the new one; with cross-fade on, the old icon
     * fades out while the new one fades in over ANIMATION_DURATION_MS.
     */
    private fun crossFadeIcon(drawable: Drawable?) {
        val transitionDrawable = TransitionDrawable(
            arrayOf(
                binding.buttonKeyboard.drawable,
                drawable ?: return
            )
        )
        binding.buttonKeyboard.setImageDrawable(transitionDrawable)

        transitionDrawable.isCrossFadeEnabled = true
        transitionDrawable.startTransition(ANIMATION_DURATION_MS.toInt())
    }

    /**
     * Moves the keypad down by its own height, animates the card back to its stored elevation and
     * its translation to TRANSLATION_Y_DOWN, then restores the hidden views, the container
     * background and a cursor at the start.
     */
    private fun hideKeyboard() {
        val animators = arrayListOf<Animator>()
        animators.add(ObjectAnimator.ofFloat(binding.containerKeypad, TRANSLATION_Y, binding.containerKeypad.height.toFloat()))
        animators.add(ObjectAnimator.ofFloat(binding.cardView, CARD_ELEVATION, cardElevation.toFloat()))
        animators.addAll(createTranslationAnimators(viewsToMoveDown, TRANSLATION_Y_DOWN))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()

        showViews(viewsToBeHidden)
        binding.containerWidgetGroup.setBackgroundResource(DrawableIds.bg_widget_group_container)
        binding.editTextTopUpAmount.setSelection(0)
    }

    /**
     * Brings the keypad to TRANSLATION_Y_UP, drops the container background, moves the card by a
     * computed offset and hides the views in viewsToBeHidden. It also reports the slider's current
     * amount and selects all the text.
     */
    private fun showKeyboard() {
        val animators = arrayListOf<Animator>()

        // Keypad animation
        val animatorKeypad = ObjectAnimator.ofFloat(binding.containerKeypad, TRANSLATION_Y, TRANSLATION_Y_UP)
        animators.add(animatorKeypad)

        // Card elevation animation
        val animatorElevation = ObjectAnimator.ofFloat(binding.cardView, CARD_ELEVATION, TRANSLATION_Y_DOWN)
        // Of all the animators here, only this one gets an explicit duration; the others keep the
        // default.
        animatorElevation.duration = ANIMATION_DURATION_MS
        animators.add(animatorElevation)

        // Widget container background
        binding.containerWidgetGroup.background = null

        // View translations moving down, calculated from the current layout
        val offset = calculateKeypadOffset(binding.containerRoot, binding.containerKeypad, binding.textViewNewBalance, binding.editTextTopUpAmount)

        animators.addAll(createTranslationAnimators(viewsToMoveDown, offset))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()

        hideViews(viewsToBeHidden)
        listener.onAmountChanged(binding.amountSlider.currentAmount)

        binding.editTextTopUpAmount.selectAll()
    }

    /**
     * Creates one animator per view, each targeting the same absolute translationY.
     */
    private fun createTranslationAnimators(views: List<View>, yDistance: Float): List<Animator> {
        return arrayListOf<Animator>().apply {
            views.forEach { add(ObjectAnimator.ofFloat(it, TRANSLATION_Y, yDistance)) }
        }
    }

    /**
     * Takes half the space above the keypad minus half the amount block, measured from the field's
     * top to the new balance's bottom plus spacing. For example, root 1000 and keypad 400 give
     * 300, and a 200 block with 40 spacing gives 120, so the offset is 180.
     */
    private fun calculateKeypadOffset(rootView: View, keypad: View, newBalance: View, amountInput: View): Float {
        val rootHeight = rootView.height - keypad.height
        val balanceBottom = newBalance.bottom - amountInput.top + resources.getDimension(DimenRes.amountBlockSpacing)
        // rootHeight is an Int, so its halving truncates: 601 halves to 300.
        return (rootHeight / 2) - (balanceBottom / 2)
    }

    /**
     * A range is removed whatever its direction. With a collapsed cursor past index 1 and a
     * non-digit just before it, that character and the digit before it are deleted together: start
     * 2 on "1,234" leaves "234". Otherwise one character is removed.
     */
    private fun deleteRange(selectionStart: Int, selectionEnd: Int) {
        if (selectionStart != selectionEnd) {
            // currently selected, delete selection
            binding.editTextTopUpAmount.text?.replace(min(selectionStart, selectionEnd), max(selectionStart, selectionEnd), "", 0, 0)
        } else {
            if (selectionStart > 1 && binding.editTextTopUpAmount.text[selectionStart - 1] !in '0'..'9') {
                binding.editTextTopUpAmount.text.delete(selectionStart - 2, selectionStart)
            } else {
                if (selectionStart > 0) {
                    binding.editTextTopUpAmount.text.delete(selectionStart - 1, selectionStart)
                }
            }
        }
        adjustCursorAfterDelete(selectionStart)
    }

    /**
     * Only digit keys map to a digit; any other key gives the NUL character.
     */
    private fun keyToDigit(key: WhiteKeypad.Key): Char {
        return when (key) {
            WhiteKeypad.Key.ONE -> '1'
            WhiteKeypad.Key.TWO -> '2'
            WhiteKeypad.Key.THREE -> '3'
            WhiteKeypad.Key.FOUR -> '4'
            WhiteKeypad.Key.FIVE -> '5'
            WhiteKeypad.Key.SIX -> '6'
            WhiteKeypad.Key.SEVEN -> '7'
            WhiteKeypad.Key.EIGHT -> '8'
            WhiteKeypad.Key.NINE -> '9'
            WhiteKeypad.Key.ZERO -> '0'
            else -> '\u0000'
        }
    }

    /**
     * CLOSE reports the same callback as the keypad done button.
     */
    private fun handleKey(key: WhiteKeypad.Key) {
        when (key) {
            WhiteKeypad.Key.DELETE -> handleDelete()
            WhiteKeypad.Key.CLOSE -> listener.onKeypadDoneClicked()
            else -> handleNumberKey(key)
        }
    }

    /**
     * Always removes the last character: the range runs from length-1 to length, whatever the
     * cursor position. For example "125" becomes "12" and 12 is reported, while empty text does
     * nothing.
     */
    private fun handleDelete() {
        if (binding.editTextTopUpAmount.text.toString().isNotEmpty()) {
            val selectionStart = max(binding.editTextTopUpAmount.length() - 1, 0)
            deleteRange(selectionStart, max(binding.editTextTopUpAmount.length(), 0))
            listener.onAmountChanged(parseAmount(binding.editTextTopUpAmount.text.toString()))
            adjustCursorAfterDelete(selectionStart)
        }
    }

    /**
     * The selection and length are captured before the insert, because adjustCursorAfterInsert
     * compares them with the new text.
     */
    private fun handleNumberKey(numberKey: WhiteKeypad.Key) {
        val selectionStart = max(binding.editTextTopUpAmount.selectionStart, 0)
        val selectionEnd = max(binding.editTextTopUpAmount.selectionEnd, 0)
        val originalTextLength = binding.editTextTopUpAmount.text.length
        // Any selected range is removed first, then the digit goes in at the selection start.
        binding.editTextTopUpAmount.text.delete(min(selectionStart, selectionEnd), max(selectionStart, selectionEnd))
        insertDigit(numberKey, min(selectionStart, selectionEnd))
        listener.onAmountChanged(parseAmount(binding.editTextTopUpAmount.text.toString()))
        adjustCursorAfterInsert(originalTextLength, selectionStart, selectionEnd, binding.editTextTopUpAmount.text.length)
    }

    private fun insertDigit(numberKey: WhiteKeypad.Key, selection: Int): Editable =
        binding.editTextTopUpAmount.text.insert(selection, keyToDigit(numberKey).toString())

    /**
     * Makes the keypad closeable and sends every key through handleKey.
     */
    private fun setupKeypad() {
        binding.keypad.setCloseable(true)
        binding.keypad.setOnKeyClickListener(object : WhiteKeypad.OnKeyClickListener {
            override fun onKeyClick(key: WhiteKeypad.Key) {
                handleKey(key)
            }
        })
    }

    /**
     * Measures the keypad, then shifts it down by its measured height so it sits just below its
     * laid-out position.
     */
    private fun positionKeypadOffscreen() = with(binding.containerKeypad) {
        measure(
            View.MeasureSpec.makeMeasureSpec(this@TopUpSliderView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        translationY = measuredHeight.toFloat()
    }

    /**
     * Each lambda reads listener only when clicked, so setListener can run after construction.
     */
    private fun setupClickListeners() = with(binding) {
        amountSlider.setSliderListener(this@TopUpSliderView)
        buttonKeyboard.onClick { listener.onKeyboardButtonClicked() }
        editTextTopUpAmount.onClick { listener.onAmountClicked() }
        buttonFeeInfo.onClick { listener.onFeeInfoClicked() }
        liAddDebitCard.onClick { listener.onAddDebitCardClicked() }
        buttonChangeMethod.onClick { listener.onChangeMethodClicked() }
        buttonTopUp.onClick { listener.onTopUpClicked() }
        buttonKeypadDone.onClick { listener.onKeypadDoneClicked() }
        googlePayButton.onClick { listener.onGooglePayClicked() }
    }

    /**
     * One LayoutTransition is shared by three containers so visibility changes inside them
     * animate; this step also stores the elevation and the view lists.
     */
    private fun setupLayoutTransitions() = with(binding) {
        val layoutTransition = LayoutTransition()
        cardElevation = cardView.cardElevation
        containerRoot.layoutTransition = layoutTransition
        containerWidgetGroup.layoutTransition = layoutTransition
        containerFees.layoutTransition = layoutTransition
        viewsToBeHidden = listOf(amountSlider, buttonFeeInfo, containerMethodSelected, buttonTopUp, tvExtraInfo)
        viewsToMoveDown = listOf(cardView)
    }

    /**
     * Only VISIBLE views become INVISIBLE, so GONE views stay gone and the hidden ones keep their
     * space.
     */
    private fun hideViews(views: List<View>) = views.forEach {
        if (it.visibility == View.VISIBLE) {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Only INVISIBLE views are shown again, so views set to GONE elsewhere are left alone.
     */
    private fun showViews(views: List<View>) = views.forEach {
        if (it.visibility == View.INVISIBLE) {
            it.show()
        }
    }

}

/**
 * ObjectAnimator finds the setter through this name, so it must match setTranslationY on the
 * target.
 */
private const val TRANSLATION_Y = "translationY"

/**
 * Must match setCardElevation on the card view for the animator to find it.
 */
private const val CARD_ELEVATION = "cardElevation"

private const val TRANSLATION_Y_UP = 0f

private const val TRANSLATION_Y_DOWN = 0f

private const val PAYMENTS_BUTTON_CORNER_RADIUS = 100

/**
 * Duration of the icon cross-fade and the card elevation animation.
 */
private const val ANIMATION_DURATION_MS = 100L

/**
 * Compiled once and reused by parseAmount.
 */
private val REGEX_NON_DIGITS = "[^0-9]".toRegex()
