/*
 * Hosts the account home screen as a Compose view. A view model built from the tab deeplink
 * argument supplies the screen's state flows and event handler. Once the view exists, the fragment
 * collects the view model's navigation flow, and each destination becomes a settings activity
 * started through the navigator.
 */
package io.xyb.features.account.accounthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import deeplinks.TabDeeplinkType
import destinations.SettingsNavigation
import javax.inject.Inject
import navigation.Navigator
import ui.compose
import viewmodel.ViewModelLazy

@AndroidEntryPoint
class AccountHomeFragment : ViewAction() {

    @Inject lateinit var viewModelFactory: AccountHomeViewModel.Factory
    @Inject lateinit var navigator: Navigator
    /**
     * Created lazily on first access and kept in this fragment's own ViewModelStore through the
     * getter and factory wrappers, keyed by the view model's qualified class name.
     */
    private val viewModel by
        ViewModelLazy(
            ViewModelStoreFactory(ViewModelStoreGetter(this)),
            AccountHomeViewModel::class.qualifiedName,
        ) {
            // Both branches read the same argument. Newer platforms use the typed overload and
            // older ones the deprecated call, where the safe cast turns a missing or differently
            // typed value into null.
            if (platform.VersionCheck.isTiramisuOrLater()) {
                viewModelFactory.create(
                    arguments?.getSerializable(
                        "ARG_TAB_DEEPLINK_TYPE", TabDeeplinkType::class.java))
            } else {
                @Suppress("DEPRECATION")
                viewModelFactory.create(arguments?.getSerializable("ARG_TAB_DEEPLINK_TYPE") as? TabDeeplinkType)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return compose {
            AccountHomeScreen(
                viewModel::onUiEvent,
                viewModel.uiEvents,
                viewModel.badgeCount,
                viewModel.isLoading,
                viewModel.isRefreshing,
                viewModel.isEmpty,
                viewModel.effects,
                requireActivity().supportFragmentManager,
                arguments,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlow(viewModel.navigations, ::onNavigation)
    }

    /**
     * The when is used as an expression, so it must cover every Navigation case, and any new case
     * needs a branch here.
     */
    private fun onNavigation(destination: AccountHomeViewModel.Navigation): Unit =
        when (destination) {
            is AccountHomeViewModel.Navigation.OpenAccountSettings ->
                startActivity(
                    navigator.create(
                        requireContext(),
                        SettingsNavigation.AccountsKey(),
                    )
                )
            is AccountHomeViewModel.Navigation.OpenSettingsRoot ->
                startActivity(
                    navigator.create(
                        requireContext(),
                        SettingsNavigation.Root,
                    )
                )
        }
}
