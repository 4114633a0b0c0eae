/*
 * A money amount: styled by its status, hidden behind dots while the customer keeps amounts
 * private, and shrunk to fit its width once auto-sizing is on.
 */
package io.xyb.libraries.designsystem.lib.view.amount

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

class AmountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Starts with the text the superclass constructor already set, because its setText call runs
     * before this field is initialised.
     */
    private var amount: CharSequence? = text
    private var isPrivate = false

    /**
     * Every new text is stored in amount, and the dots are shown in its place while private, so
     * amounts set in private mode stay hidden.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        amount = text
        super.setText(if (isPrivate) PRIVATE_AMOUNT else text, type)
    }

    /**
     * Reads the stored amount before changing the flag and passes it back through setText, which
     * then shows either the dots or the amount.
     */
    fun setPrivate(private: Boolean) {
        val shown = amount
        isPrivate = private
        text = shown
    }

    fun applyTextStyle(@StyleRes textAppearance: Int, @ColorInt color: Int) {
        TextViewCompat.setTextAppearance(this, textAppearance)
        setTextColor(color)
    }

    fun enableAutoSizing() {
        // Text shrinks in 1 px steps, down to 10 px, from the current size. The top is never below
        // 11 px, so it stays above the minimum.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 10, textSize.toInt().coerceAtLeast(11), 1, TypedValue.COMPLEX_UNIT_PX)
    }

    private companion object {
        const val PRIVATE_AMOUNT = "•••••"
    }
}
