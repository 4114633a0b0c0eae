/*
 * Base of the gift-card screens: full-screen content that sets how the system bars' icons draw over it, and the
 * ways out of the gift-card flow (back, home).
 */
package io.xyb.features.giftcards

import android.content.Intent
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import destinations.Destination
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import navigator.Navigator

abstract class GiftCardsBaseFragment : Fragment() {
    @Inject
    lateinit var navigator: Navigator

    /** Dark bar icons over a light screen when [lightBars], light icons over a dark one otherwise. */
    fun configureSystemBars(lightBars: Boolean) {
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }

    /** Hands each of [flow]'s values to [handler] while the view exists. */
    fun <T> collect(flow: Flow<T>, handler: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { handler(it) } }
    }

    /** The previous screen of the flow, or out of the flow from its first screen. */
    fun goBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    /** The app's home, closing the screens opened above it. */
    fun goHome() {
        startActivity(
            navigator.createIntent(requireContext(), Destination.Home())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        )
        requireActivity().finish()
    }
}
