/*
 * Shows HowItWorksScreen in a ComposeView. The content collects the view model's button-enabled
 * flow and state flow, and passes the screen loading flags, an animation duration and the
 * navigation argument's flow. Every UI event goes back to viewModel.onUiEvent, so the view model
 * owns both the data and the reactions.
 */
package io.xyb.features.giftcards.howitworks

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import inject.ViewModelProviderWrapper
import io.xyb.R
import javax.inject.Inject
import ui.composeView
import viewmodel.ViewModelLazy

@AndroidEntryPoint
internal class GiftCardsHowItWorksFragment : GiftCardsBaseFragment() {

    /**
     * Hilt fills this when the fragment attaches, before onCreateView builds the composition that
     * first reads viewModel.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<HowItWorksViewModel>

    private val args: HowItWorksArgs by navArgs()

    // Keyed by the view model's qualified class name in this fragment's own store
    private val viewModel: HowItWorksViewModel by ViewModelLazy(
        { viewModelStore },
        HowItWorksViewModel::class.qualifiedName,
    ) { viewModelProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return composeView {
            // Collection runs only while the view lifecycle is at least STARTED, so updates pause
            // in the background and resume with the latest value.
            val startBackAndHomeButtonsEnabled by viewModel.startBackAndHomeButtonsEnabled().collectAsStateWithLifecycle()
            val state by viewModel.state.collectAsStateWithLifecycle()

            HowItWorksScreen(
                flow = args.flow,
                startBackAndHomeButtonsEnabled = startBackAndHomeButtonsEnabled,
                isStartBackButtonLoading = state.isStartBackButtonLoading(),
                isHomeButtonLoading = state.isHomeButtonLoading(),
                longAnimationDurationInMs = state.longAnimationDurationInMs(),
                onUiEvent = viewModel::onUiEvent,
                info = state.info,
                failed = state.failed,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This Window property exists only from API 29, hence the check. Clearing it stops the
            // system drawing an automatic contrast scrim behind the navigation bar.
            requireActivity().window.isNavigationBarContrastEnforced = false
        }

        configureSystemBars(false)
        collect(viewModel.navigation, ::onNavigation)
    }

    /** Start goes on to the flow's next screen; Back (opened from another flow) goes back; Home goes home. */
    private fun onNavigation(event: HowItWorksViewModel.UiEvent) {
        when {
            event == HowItWorksViewModel.UiEvent.HOME_CLICKED -> goHome()
            args.flow == null -> findNavController().navigate(R.id.giftCardsUpsellFragment)
            else -> goBack()
        }
    }
}
