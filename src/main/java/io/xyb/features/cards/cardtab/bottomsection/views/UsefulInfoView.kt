/*
 * Shows fees and terms rows plus a Google-linked row, and passes row taps to optional callbacks
 * set by the host. The click handlers are attached once in init and read the callback fields only
 * on tap, so callbacks can be set or replaced at any time. A null callback means the tap does
 * nothing.
 */
package io.xyb.features.cards.cardtab.bottomsection.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import clicks.onClick
import visibility.setVisible
import databinding.UsefulInfoBinding

public class UsefulInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: UsefulInfoBinding = UsefulInfoBinding.inflate(LayoutInflater.from(context), this, true)

    public var feesClickListener: (() -> Unit)? = null
        get() = field
        set(value) {
            field = value
        }

    public var termsClickListener: (() -> Unit)? = null
        get() = field
        set(value) {
            field = value
        }

    init {
        binding.ltFees.onClick(::invokeFeesClick)
        binding.ltTerms.onClick(::invokeTermsClick)
    }

    private fun invokeFeesClick() {
        feesClickListener?.let { it.invoke() }
    }

    private fun invokeTermsClick() {
        termsClickListener?.let { it.invoke() }
    }

    /**
     * Changes only the linked row; the fees and terms rows keep their inflated visibility.
     */
    public fun setGoogleLinked(visible: Boolean) {
        binding.ltGoogleLinked.setVisible(visible)
    }
}
