/*
 * Declares a fixed dialog purely through resource ids returned to BaseDialogFragment, with no
 * runtime formatting. The title, icon and padding drawable match the multiplier dialog, but here
 * the message and subtitle are static strings.
 */
package io.xyb.features.pots.roundup

import dialogs.BaseDialogFragment
import resources.R

/**
 * This Fragment is used to display a precanned dialog
 */
class PotRoundup1s2DialogFragment : BaseDialogFragment() {

    override fun getPaddingRes(): Int {
        return R.drawable.ill_general_86_dp
    }

    override fun getMessageRes(): Int {
        return R.string.pot_roundup_message
    }

    override fun getSubtitleRes(): Int {
        return R.string.pot_roundup_subtitle
    }

    override fun getTitleRes(): Int {
        return R.string.pot_roundup_title
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_tick_blue_16dp
    }

    /**
     * The dismiss callback only closes this dialog.
     */
    override fun getOnDismiss(): (() -> Unit)? {
        return { dismiss() }
    }
}
