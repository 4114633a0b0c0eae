/*
 * Shows the roundup multiplier confirmation dialog through BaseDialogFragment, which receives the
 * title, padding drawable and icon as resource ids. The subtitle and message are formatted when
 * the view is created, using the currency taken from viewModel.
 */
package io.xyb.features.pots.roundup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import dialogs.BaseDialogFragment
import multiplier.MultiplierViewModel
import resources.R

/**
 * This Fragment is used to display a precanned dialog
 */
class PotRound1s2s1MultiplierDialogFragment : BaseDialogFragment() {

    /**
     * Obtained through navArgs, so it is resolved lazily from the fragment's arguments on first
     * access.
     */
    private val viewModel: MultiplierViewModel by navArgs()

    override fun getPaddingRes(): Int {
        return R.drawable.ill_general_86_dp
    }

    override fun getTitleRes(): Int {
        return R.string.pot_roundup_title
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_tick_blue_16dp
    }

    override fun getOnDismiss(): (() -> Unit)? {
        return { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set after super.onViewCreated so the base setup has already run; both strings take the
        // currency as their format argument.
        setSubtitleText(getString(R.string.pot_roundup_multiplier_subtitle, viewModel.getCurrency()))
        setMessageText(getString(R.string.pot_roundup_multiplier_message, viewModel.getCurrency()))

    }
}
