/*
 * Shows UpsellScreen in a ComposeView. One lifecycle-aware state collection gives the screen a
 * back-and-home loading flag and a maximum loading duration, and every UI event goes back to
 * viewModel.onUiEvent. After the view is created, the system bars are set up the same way as in
 * the how-it-works fragment.
 */
package io.xyb.features.giftcards.upsell

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import inject.ViewModelProviderWrapper
import javax.inject.Inject
import ui.composeView
import viewmodel.ViewModelLazy

@AndroidEntryPoint
internal class GiftCardsUpsellFragment : GiftCardsBaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<UpsellViewModel>

    // Keyed by the view model's qualified class name in this fragment's own store
    private val viewModel: UpsellViewModel by ViewModelLazy(
        { viewModelStore },
        UpsellViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return composeView {
            // Each new state recomposes the screen. Both values are read from the same state, so
            // the flag and its maximum duration always match.
            val state by viewModel.state.collectAsStateWithLifecycle()

            UpsellScreen(
                maximumBackAndHomeButtonsLoadingStateDurationInMs = state.maximumBackAndHomeButtonsLoadingStateDurationInMs(),
                isBackAndHomeButtonLoading = state.isBackAndHomeButtonLoading(),
                onUiEvent = viewModel::onUiEvent,
                info = state.info,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This is guarded because the property exists only from API 29. Turning it off stops
            // the system adding a contrast scrim behind the navigation bar.
            requireActivity().window.isNavigationBarContrastEnforced = false
        }

        configureSystemBars(false)
        collect(viewModel.navigation) { if (it == UpsellViewModel.UiEvent.HOME_CLICKED) goHome() else goBack() }
    }
}
