/*
 * Base of the gift-card screens: full-screen content that sets how the system bars' icons draw over it.
 */
package io.xyb.features.giftcards

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

abstract class GiftCardsBaseFragment : Fragment() {
    /** Dark bar icons over a light screen when [lightBars], light icons over a dark one otherwise. */
    fun configureSystemBars(lightBars: Boolean) {
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
