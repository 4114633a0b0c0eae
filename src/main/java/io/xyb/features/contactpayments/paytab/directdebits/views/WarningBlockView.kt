/*
 * Displays a warning block made of a title and an optional message. setupWarning makes the block
 * visible and then picks the case. A title-only warning hides the message line, while a
 * title-and-message warning fills that line and shows it. This lets the same view be reused for
 * either kind.
 */
package io.xyb.features.contactpayments.paytab.directdebits.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import bindings.WarningBlockViewBinding
import uikit.gone
import uikit.visible

class WarningBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = WarningBlockViewBinding.inflate(LayoutInflater.from(context), this, true)
    sealed class Warning {
        // Because the constructor is protected, only subclasses can create instances of this case.
        open class TitleWarning protected constructor() : Warning() {
            @get:StringRes
            val titleRes: Int
                get() = throw NullPointerException()
        }

        open class TitleMessageWarning(@StringRes val titleRes: Int,
                             @StringRes val messageRes: Int) : Warning()
    }

    private fun setupTitle(warning: Warning.TitleWarning) {
        binding.errorTitle.setText(warning.titleRes)
        // The message is hidden so that text left by an earlier TitleMessageWarning does not
        // remain on screen.
        binding.tvA126ErrorMessage.gone()
    }

    private fun setupTitleAndMessage(warning: Warning.TitleMessageWarning) {
        binding.errorTitle.setText(warning.titleRes)
        binding.tvA126ErrorMessage.apply {
            setText(warning.messageRes)
            // This undoes any earlier gone from a title-only warning.
            visible()
        }
    }

    fun setupWarning(warning: Warning) {
        // The block itself is always shown, whichever warning type follows.
        visible()
        when (warning) {
            is Warning.TitleWarning -> setupTitle(warning)
            is Warning.TitleMessageWarning -> setupTitleAndMessage(warning)
        }
    }
}
