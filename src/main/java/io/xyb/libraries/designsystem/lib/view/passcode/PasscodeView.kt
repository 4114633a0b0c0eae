/*
 * Collects a passcode of up to five digits on an entry screen that ties a PasscodeKeyboard to a
 * PasscodeIndicator. Each key press clears any error display, appends the digit, marks the
 * matching dot and refreshes the bottom-right button. That button acts as backspace while digits
 * exist and as a biometric trigger when there are none and biometrics are enabled. At the fifth
 * digit the digits are joined into a string and sent to the PasscodeListener. Callers then show an
 * error, dim the keyboard with fadeKeyboard, or call reset, which empties the digit list and
 * returns both child views to their starting state.
 */
package io.xyb.libraries.designsystem.lib.view.passcode

import a41.DesignSnackbar
import a41.SnackbarBuilder
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import f41.PasscodeViewBinding
import p21.hideGroup
import p21.setInsetsListener
import p21.setVisible
import p21.show
import q31.LoginActionListener
import q31.PasscodeListener
import t41.DrawableIds

class PasscodeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    private val binding: PasscodeViewBinding = PasscodeViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var biometricEnabled = false
    private var passcodeListener: PasscodeListener? = null
    private var loginActionListener: LoginActionListener? = null
    // Kept equal to enteredDigits.size; every change to one is paired with a change to the other.
    private var passcodeLength: Int = 0
    private val enteredDigits = ArrayList<Int>()
    private var errorSnackbar: DesignSnackbar? = null

    init {
        setInsetsListener { view, windowInsetsCompat, initialPadding ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // Adds the system bars' top inset to the original top padding so the content starts
            // below them; the other sides keep their initial padding.
            view.setPadding(initialPadding.left, initialPadding.top + insets.top, initialPadding.right, initialPadding.bottom)
        }
        // With no digits and biometrics still off, this hides the bottom-right button at start.
        updateKeyboardIcon(passcodeLength = passcodeLength)
        binding.passcodeKeyboard.setListener(object : PasscodeKeyboard.Listener {
            override fun onKeyClick(key: Int) = addDigit(key)

            override fun onBottomLeftClick() {
                loginActionListener?.onLoginAction()
                clearErrorState()
            }

            override fun onBottomRightClick() {
                // With digits present the button is backspace; with none it starts biometric
                // login, and it does nothing if biometrics are off.
                if (passcodeLength > 0) {
                    removeLastDigit()
                } else if (passcodeLength == 0 && isBiometricLoginEnabled()) {
                    loginActionListener?.onBiometricLogin()
                }
            }
        })
    }

    private fun removeLastDigit() {
        clearErrorState()
        if (passcodeLength > 0) {
            // resetDot is 1-based, so it is called before the decrement: with 3 digits it clears
            // dot 3, and then removeAt(2) drops the third digit.
            binding.pdeIndicator.resetDot(passcodeLength)
            passcodeLength--
            enteredDigits.removeAt(passcodeLength)
        }
        updateKeyboardIcon(passcodeLength = passcodeLength)
    }

    private fun updateKeyboardIcon(passcodeLength: Int) {
        val keyboard = binding.passcodeKeyboard
        // The backspace icon is set first and is replaced by the fingerprint icon only when there
        // are no digits and biometrics are on.
        keyboard.setBottomRightDrawable(DrawableIds.ic_custom_backspace_blue_32_dp)
        if (passcodeLength > 0) {
            keyboard.showBottomRight()
        } else if (biometricEnabled) {
            keyboard.setBottomRightDrawable(DrawableIds.ic_fingerprint_blue_50_dp)
            keyboard.showBottomRight()
        } else {
            keyboard.hideBottomRight()
        }
    }

    private fun clearErrorState() {
        // Acts only while the error icon group is visible, so it does nothing when no error is
        // showing.
        if (binding.gpPasscodeErrorIcon.visibility == View.VISIBLE) {
            binding.gpPasscodeErrorIcon.hideGroup()
            errorSnackbar?.dismiss()
            binding.pdeIndicator.show()
            binding.passcodeKeyboard.showBottomLeftTextPrimary()
            binding.pdeIndicator.resetAllDots()
        }
    }

    private fun addDigit(key: Int) {
        clearErrorState()
        // Accepts a digit only while fewer than five are stored; presses after the fifth are
        // ignored until a digit is removed or reset is called.
        if (passcodeLength <= 4) {
            passcodeLength++
            enteredDigits.add(key)
            binding.pdeIndicator.setIndicatorCount(count = passcodeLength)
            updateKeyboardIcon(passcodeLength = passcodeLength)
            if (passcodeLength == 5) {
                // Concatenate the entered digits into the passcode string
                var passcode = ""
                // For the digits [1, 0, 4, 2, 9] this yields "10429", and leading zeros are kept.
                enteredDigits.forEach { passcode = "$passcode$it" }
                passcodeListener?.onPasscodeEntered(passcode = passcode)
            }
        }
    }

    private fun showErrorMessage(errorMessage: String?) {
        // The previous snackbar is dismissed even when no new one is shown, for example for a null
        // message or a detached view.
        errorSnackbar?.dismiss()
        if (ViewCompat.isAttachedToWindow(this) && errorMessage != null) {
            // The snackbar is indefinite, so it stays until it is closed, replaced or cleared, or
            // until the view detaches.
            errorSnackbar = SnackbarBuilder.of(binding.flPasscodeIndicator)
                .setMessage(errorMessage)
                .setIndefinite()
                .setCloseButton()
                .setNoAnimation()
                .build()
        }
    }

    override fun onDetachedFromWindow() {
        errorSnackbar?.dismiss()
        super.onDetachedFromWindow()
    }

    fun isBiometricLoginEnabled(): Boolean {
        return biometricEnabled
    }

    fun reset() {
        // Buttons are re-enabled here because fadeKeyboard(false) below only restores opacity and
        // does not undo the disabling done by fadeKeyboard(true).
        binding.passcodeKeyboard.setAreButtonsEnabled(true)
        binding.pdeIndicator.stopAnimation()
        binding.gpPasscodeErrorIcon.hideGroup()
        errorSnackbar?.dismiss()
        fadeKeyboard(show = false)
        enteredDigits.clear()
        passcodeLength = 0
        binding.passcodeKeyboard.showBottomLeftTextPrimary()
        updateKeyboardIcon(passcodeLength)
    }

    fun setBottomLeftButtonVisible(show: Boolean) {
        if (show) {
            binding.passcodeKeyboard.showBottomLeft()
        } else {
            binding.passcodeKeyboard.hideBottomLeft()
        }
    }

    fun setBiometricLoginEnabled(value: Boolean) {
        biometricEnabled = value
        updateKeyboardIcon(passcodeLength)
    }

    fun setLoginActionListener(loginActionListener: LoginActionListener) {
        this.loginActionListener = loginActionListener
    }

    fun setPasscodeListener(passcodeListener: PasscodeListener) {
        this.passcodeListener = passcodeListener
    }

    fun setText(text: String) {
        binding.tvPasscodeText.text = text
    }

    fun setTitle(string: String) {
        binding.tvPasscodeTitle.text = string
    }

    fun showError(errorMessage: String?) {
        binding.gpPasscodeErrorIcon.show()
        showErrorMessage(errorMessage)
        binding.passcodeKeyboard.showBottomLeftTextSecondary()
        // The error display clears itself after two seconds unless a key press clears it first.
        postDelayed({ clearErrorState() }, 2000)
    }

    fun fadeKeyboard(show: Boolean) {
        val duration = 250L
        val dimmedValue = 0.5f
        val opaqueValue = 1f

        val dots = binding.pdeIndicator
        if (show) {
            // Before the pulse starts, all dots are selected and the keyboard stops reporting
            // presses, so nothing can be entered while the keyboard is dimmed.
            dots.selectAllDots()
            binding.passcodeKeyboard.setAreButtonsEnabled(false)
            dots.startAnimation()
        } else {
            dots.stopAnimation()
        }

        // Showing fades the keyboard's alpha from 1 to 0.5 over 250 ms, and hiding runs the
        // reverse.
        val (start, end) = if (show) {
            opaqueValue to dimmedValue
        } else {
            dimmedValue to opaqueValue
        }

        ObjectAnimator.ofFloat(binding.passcodeKeyboard, ALPHA, start, end)
            .setDuration(duration)
            .start()
    }

    fun setTitleVisible(show: Boolean) {
        binding.tvPasscodeTitle.setVisible(show)
    }
}
