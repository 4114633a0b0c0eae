/*
 * A CVV entry panel for a card identified by its last four digits. The expected length is 3, or 4
 * when setIsAmex(true) has been called. The listener gets onCvvComplete as soon as the input
 * reaches exactly that length, or onActionClicked when submit is tapped with no input (a shorter
 * input shows the field's error instead). The input is cleared after either.
 */
package io.xyb.features.deposits.topup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.xyb.features.deposits.R
import res.StringRes
import databinding.A98s11CvvBinding

class A98s11CvvEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: A98s11CvvBinding
    /**
     * This is read on every input change, so setIsAmex can be called before or after setListener.
     */
    private var maxCvvLength = 3

    init {
        binding = A98s11CvvBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    internal fun setIsAmex(isAmex: Boolean) {
        // For example, with isAmex true the length is 4: "123" triggers nothing and "1234" calls
        // onCvvComplete("1234").
        maxCvvLength = when (isAmex) {
            true -> 4
            false -> 3
        }
        binding.input.setMaxLength(maxCvvLength)
    }

    internal fun setLast4digits(last4: String) {
        binding.last4Text.text = context.getString(StringRes.cvv_entry_last_digits, last4)
        // The input is switched to masked mode whenever the card digits are set.
        binding.input.setMaskedMode()
    }

    internal fun setListener(listener: CvvEntryListener) {
        binding.submitButton.setOnClickListener {
            // A complete CVV has already been sent, so text here is too short: the field shows its error.
            if (binding.input.text.isNotEmpty()) {
                return@setOnClickListener binding.input.showError(context.getString(R.string.deposits_cvv_too_short, maxCvvLength))
            }
            listener.onActionClicked()
            clearInput()
        }

        binding.input.setOnInputChangedListener {
            // The check is for exact equality, so shorter input never fires.
            if (it != null && it.length == maxCvvLength) {
                listener.onCvvComplete(it)
                clearInput()
            }
        }
    }

    /**
     * Clearing leaves text of length 0, which never equals maxCvvLength, so a resulting change
     * event cannot trigger onCvvComplete.
     */
    private fun clearInput() {
        binding.input.apply {
            reset()
            text = ""
        }
    }

    interface CvvEntryListener {
        fun onCvvComplete(cvv: String)
        fun onActionClicked()
    }
}
