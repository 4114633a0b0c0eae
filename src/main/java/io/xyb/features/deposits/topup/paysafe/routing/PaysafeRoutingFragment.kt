/*
 * Drives the Paysafe routing screen by observing the routing view model's navigation, view-effect,
 * limit-type and loading streams and turning each into UI changes or navigation, while the toolbar
 * back button and the got-it button only forward taps to the view model. The navigation arguments
 * supply an isFinishOnClose flag that decides whether closing ends the whole activity, and that
 * flag is passed on to every screen opened from here. The limit panel and its button are shown
 * only when the view model reports a concrete limit.
 */
package io.xyb.features.deposits.topup.paysafe.routing

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPaysafeRoutingBinding
import io.xyb.features.deposits.DepositsLayouts
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpHelper.CustomerLimitType
import io.xyb.features.deposits.topup.paysafe.routing.PaysafeRoutingViewModel.Navigation
import io.xyb.features.deposits.topup.paysafe.routing.PaysafeRoutingViewModel.ViewEffect
import javax.inject.Inject
import locale.LocaleManager
import providers.ViewModelProviderWrapper
import viewbinding.viewBinding
import viewmodel.viewModel
import viewutils.setVisible
import viewutils.showSnackbar

@AndroidEntryPoint
class PaysafeRoutingFragment : PaysafeBaseFragment(DepositsLayouts.fragment_paysafe_routing) {

    @Inject lateinit var viewModelProvider: ViewModelProviderWrapper<PaysafeRoutingViewModel>

    private val viewModel: PaysafeRoutingViewModel by viewModel { viewModelProvider.get() }
    @Inject lateinit var localeManager: LocaleManager

    /**
     * Navigation arguments of this destination; only isFinishOnClose is read, to keep the same
     * close behaviour along the flow.
     */
    private val sharedViewModel by navArgs<PaysafeSharedViewModel>()
    private val binding by viewBinding(FragmentPaysafeRoutingBinding::bind)

    /** The snackbar last shown, kept so the dismiss effect can close it. */
    private var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupToolbar()
        setupClickListeners()
    }

    /**
     * Binds each view model stream to one handler by method reference, done on every view creation
     * so the handlers always act on the current binding.
     */
    private fun observeViewModel() {
        viewModel.run {
            navigation() observe ::onNavigation
            viewEffect() observe ::onViewEffect
            limitType() observe ::onLimitType
            loading() observe ::onLoading
        }
    }
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onNavigateBack()
        }
    }

    private fun setupClickListeners() {
        binding.btnPaysafeLimitGotIt.setOnClickListener {
            viewModel.onGotIt()
        }
    }

    private fun onNavigation(navigation: Navigation) {
        when(navigation) {
            // Finishing the activity leaves the host entirely, while navigateBack only pops this
            // screen within the navigation flow.
            Navigation.CloseScreen -> {
                if (sharedViewModel.isFinishOnClose) {
                    requireActivity().finish()
                } else {
                    navigateBack()
                }
            }
            // Each forward destination receives the same isFinishOnClose, so closing it later
            // behaves as closing this screen would.
            Navigation.OpenTopUp -> {
                navigate(RoutingNavDirections.close().setFinishOnClose(sharedViewModel.isFinishOnClose))
            }
            is Navigation.OpenExternalLink -> {
                navigate(RoutingNavDirections.show(navigation.url).setFinishOnClose(sharedViewModel.isFinishOnClose))
            }
            Navigation.ShowHelp ->
                navigate(RoutingNavDirections.help().setFinishOnClose(sharedViewModel.isFinishOnClose))
        }
    }

    private fun onViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            ViewEffect.ShowSnackbar -> {
                snackbar = requireView().showSnackbar()
            }
            ViewEffect.DismissSnackbar -> snackbar?.dismiss()
        }
    }

    private fun onLoading(loading: Boolean) {
        binding.lavLoading.setVisible(loading)
    }

    private fun onLimitType(limitType: CustomerLimitType?) = updateLimitView(limitType)

    private fun updateLimitView(limitType: CustomerLimitType?) {
        with(binding) {
            // Only the three concrete limit kinds fill the panel; NoLimit, null and any other type
            // fall to else and leave its content unchanged.
            when (limitType) {
                is CustomerLimitType.PerTransactionLimit -> {
                    viewPaysafeTopupLimit.setPerTransactionLimit(
                        limitType,
                        localeManager.currentLocale(),
                    )
                }
                is CustomerLimitType.MonthlyLimit -> {
                    viewPaysafeTopupLimit.setMonthlyLimit(
                        limitType,
                        localeManager.currentLocale(),
                    )
                }
                is CustomerLimitType.DailyLimit -> {
                    viewPaysafeTopupLimit.setDailyLimit(
                        limitType,
                        localeManager.currentLocale(),
                    )
                }
                else -> Unit
            }
            // For example, a DailyLimit gives true and shows both panel and button, while null or
            // NoLimit gives false and hides both.
            val isLimitShown = limitType != null && limitType !is CustomerLimitType.NoLimit
            viewPaysafeTopupLimit.isVisible = isLimitShown
            btnPaysafeLimitGotIt.isVisible = isLimitShown
        }
    }
}
