/*
 * Shows a row of five referral slots, each either showing the given initials in its layout or
 * revealing an empty placeholder. Callers fill slots one at a time through the setup methods, or
 * call showAllInitials to show every placeholder. Nothing here ever hides a view, so a reused view
 * keeps what it showed before: setupFirstInitials("AB") after showAllInitials leaves both the
 * first placeholder and the first initials layout visible.
 */
package io.xyb.features.invitefriends.inviteandearn.referralsinitials

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ReferralsInitialsBinding

class ReferralsInitialsView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding: ReferralsInitialsBinding = ReferralsInitialsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only reveals the five empty views; initials layouts that were already visible stay visible.
     */
    fun showAllInitials() {
        binding.firstEmptyView.visibility = View.VISIBLE
        binding.secondEmptyView.visibility = View.VISIBLE
        binding.thirdEmptyView.visibility = View.VISIBLE
        binding.fourthEmptyView.visibility = View.VISIBLE
        binding.fifthEmptyView.visibility = View.VISIBLE
    }

    /**
     * Null, empty or whitespace-only input such as " " counts as missing and reveals the empty
     * view, leaving the slot's text as it was.
     */
    fun setupFifthInitials(initials: String?) {
        if (initials.isNullOrBlank()) {
            binding.fifthEmptyView.visibility = View.VISIBLE
        } else {
            binding.fifthInitialsText.text = initials
            binding.fifthInitialsLayout.visibility = View.VISIBLE
        }
    }

    fun setupFirstInitials(initials: String?) {
        if (initials.isNullOrBlank()) {
            binding.firstEmptyView.visibility = View.VISIBLE
        } else {
            binding.firstInitialsText.text = initials
            binding.firstInitialsLayout.visibility = View.VISIBLE
        }
    }

    fun setupFourthInitials(initials: String?) {
        if (initials.isNullOrBlank()) {
            binding.fourthEmptyView.visibility = View.VISIBLE
        } else {
            binding.fourthInitialsText.text = initials
            binding.fourthInitialsLayout.visibility = View.VISIBLE
        }
    }

    fun setupSecondInitials(initials: String?) {
        if (initials.isNullOrBlank()) {
            binding.secondEmptyView.visibility = View.VISIBLE
        } else {
            binding.secondInitialsText.text = initials
            binding.secondInitialsLayout.visibility = View.VISIBLE
        }
    }

    fun setupThirdInitials(initials: String?) {
        if (initials.isNullOrBlank()) {
            binding.thirdEmptyView.visibility = View.VISIBLE
        } else {
            binding.thirdInitialsText.text = initials
            binding.thirdInitialsLayout.visibility = View.VISIBLE
        }
    }
}
