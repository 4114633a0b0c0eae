/*
 * A ConstraintLayout that inflates a verification-code form: a code input, a destination label and
 * a row of status views (resend link, loading bar, timer, code-sent and new-code-sent texts,
 * unable-to-receive link). Callers set the digit count, listener and destination text, then drive
 * the form by calling one show method at a time; each one hides every status view except at most
 * one. Text changes in the input pass through onCodeChanged, which reports a complete code to the
 * Listener, and link clicks are forwarded to it. numberOfDigits is the shared state that decides
 * when a code is complete.
 */
package io.xyb.libraries.designsystem.lib.view.verifymobilenumber

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.VerifyMobileNumberBinding
import kotlin.ranges.IntRange
import extensions.setVisible
import strings.StringRes

public class VerifyMobileNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = VerifyMobileNumberBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Listener? = null

    /**
     * Starts at 0, so until setNumberOfDigits runs, an empty input matches the first branch of
     * onCodeChanged and reports an empty code; set the count before input can change.
     */
    private var numberOfDigits = 0

    /**
     * binding is already inflated here because property initializers run before this block in
     * declaration order.
     */
    init {
        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
        binding.codeInput.setOnTextChangedListener {
            onCodeChanged(it)
        }

        binding.linkResend.setOnClickListener { onResendClick(it) }
        binding.linkUnableToReceive.setOnClickListener { onUnableToReceiveClick(it) }
    }

    /**
     * Branches are tested in order, so with numberOfDigits 6 the text "123456" is reported, ""
     * clears the error and refocuses, and "1234567" is cut to "123456". Lengths 1 to 5 match no
     * branch and do nothing.
     */
    private fun onCodeChanged(s: String?) {
        val textLength = s?.length ?: 0
        when {
            textLength == numberOfDigits -> {
                listener?.onCodeEntered(s ?: "")
            }

            textLength == 0 -> {
                binding.codeInput.setErrorText(null)
                binding.codeInput.requestFocusWithKeyboard()
            }

            // Input longer than the expected code is cut back to the allowed number of digits
            textLength in numberOfDigits until Int.MAX_VALUE -> {
                binding.codeInput.setText(s?.subSequence(0, numberOfDigits))
            }
        }
    }

    private fun onResendClick(view: View) {
        listener?.onResendRequested()
    }

    private fun onUnableToReceiveClick(view: View) {
        listener?.onUnableToReceiveRequested()
    }

    /**
     * The focus request is posted to the message queue instead of running during construction; the
     * result is whether the runnable was queued.
     */
    private fun setupViews(): Boolean {
        binding.codeInput.setupInput()

        return post {
            binding.codeInput.requestFocusWithKeyboard()
        }
    }

    public fun showCodeSentState() {
        binding.run {
            linkResend.setVisible(false)
            pbLoading.setVisible(false)
            tvTimer.setVisible(false)
            tvNewCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(false)
            tvCodeSent.setVisible(true)
        }
    }

    /**
     * timeLeft is displayed as given, so the caller formats it and calls again for each update.
     */
    public fun showTimer(timeLeft: String) {
        binding.run {
            linkResend.setVisible(false)
            tvCodeSent.setVisible(false)
            pbLoading.setVisible(false)
            tvNewCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(false)
            tvTimer.setVisible(true)
            tvTimer.text = timeLeft
        }
    }

    public fun showLoading() {
        binding.run {
            linkResend.setVisible(false)
            tvCodeSent.setVisible(false)
            tvTimer.setVisible(false)
            pbLoading.setVisible(true)
            tvNewCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(false)
        }
    }

    public fun showUnableToReceive() {
        binding.run {
            linkResend.setVisible(false)
            tvCodeSent.setVisible(false)
            tvTimer.setVisible(false)
            pbLoading.setVisible(false)
            tvNewCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(true)
        }
    }

    /**
     * Clearing non-empty text reaches the empty branch of onCodeChanged, which removes the error
     * text and refocuses the input.
     */
    public fun clearCodeText() {
        if (binding.codeInput.text?.isBlank() == false) {
            binding.codeInput.setText("")
        }
    }

    public fun focusCodeInput() {
        binding.codeInput.focusInput()
    }

    public fun showDefaultState() {
        binding.run {
            linkResend.setVisible(false)
            tvCodeSent.setVisible(false)
            tvTimer.setVisible(false)
            pbLoading.setVisible(false)
            tvNewCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(false)
        }
    }

    public fun clearCode() {
        clearCodeText()
    }

    public fun showMaskedMobileNumber(
        mobileNumber: String,
        useMask: Boolean = true
    ) {
        // The range is inclusive, so every character but the last three is replaced; "0612345678"
        // becomes "•••••• 678". Any '*' left afterwards is shown as '•'.
        val maskedNumber = if (useMask && mobileNumber.isNotEmpty()) {
            val mask = "•••••• "
            mobileNumber.replaceRange(IntRange(0, mobileNumber.length - 4), mask)
        } else {
            mobileNumber
        }

        binding.tvMobileNumber.text =
            context.getString(StringRes.codeSentToMobileNumber, maskedNumber.replace("*", "•"))
    }

    /**
     * The address is shown in full, apart from '*' characters being swapped for '•'.
     */
    public fun setEmail(email: String) {
        binding.tvMobileNumber.text = context.getString(StringRes.codeSentToEmail, email.replace("*", "•"))
    }

    public fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The input's max length and the completion check in onCodeChanged both follow this one value.
     */
    public fun setNumberOfDigits(numberOfDigits: Int) {
        this.numberOfDigits = numberOfDigits
        binding.codeInput.setMaxLength(numberOfDigits)
    }

    public fun setTitle(titleRes: Int) {
        binding.tvTitle.setText(titleRes)
    }

    public fun showWrongCodeError() {
        binding.codeInput.setErrorText(context.getString(StringRes.wrongCodeError))
    }

    public fun showNewCodeSentState() {
        binding.run {
            linkResend.setVisible(false)
            pbLoading.setVisible(false)
            tvTimer.setVisible(false)
            tvCodeSent.setVisible(false)
            linkUnableToReceive.setVisible(false)
            tvNewCodeSent.setVisible(true)

            tvCodeSent.setVisible(false)
        }
    }

    /**
     * Only the resend link remains visible, so the user can ask for a new code.
     */
    public fun showResendEnabledState() {
        binding.run {
            tvCodeSent.setVisible(false)
            pbLoading.setVisible(false)
            tvTimer.setVisible(false)
            linkResend.setVisible(true)
            linkUnableToReceive.setVisible(false)
            tvNewCodeSent.setVisible(false)
        }
    }

    public companion object

    /**
     * onCodeEntered receives text exactly numberOfDigits long. onUnableToReceiveRequested has an
     * empty default body, so implementers may leave it out.
     */
    public interface Listener {

        public fun onCodeEntered(code: String)

        public fun onResendRequested()

        public fun onUnableToReceiveRequested() {
        }
    }
}
