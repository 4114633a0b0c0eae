/*
 * Hosts the Explore tab: an injected assisted view model produces feature list items, navigation
 * events, view effects and layout switches, and this fragment turns each of them into UI or
 * navigation. Data flows one way: onViewCreated wires the RecyclerView, insets, observers and
 * toolbar, then asks the view model to load items for the entry point taken from nav args.
 * Navigation events pick one of three routes: a nav-graph action or dialog, a plain startActivity,
 * or one of four result launchers whose results go back to separate view model callbacks. A flag
 * can swap the classic toolbar-and-list layout for a Compose screen that reads the same view model
 * state.
 */
package io.xyb.features.explore

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import deeplinks.DeepLink
import deeplinks.DeepLinkManager
import destinations.Destination
import dialogs.MoneyDialog
import dialogs.WidgetDialog
import fragments.showSafely
import fragments.viewBinding
import io.xyb.domainaccounts.jointaccount.eligibility.model.JointInviteErrorType
import io.xyb.features.explore.databinding.FragmentExploreBinding
import io.xyb.libraries.core.base.BaseFragment
import javax.inject.Inject
import routing.Navigator
import sheets.BottomSheetRequest
import theme.DesignSystemTheme
import viewmodels.assistedViewModel
import views.applyInsets
import views.hide
import views.setVisible
import views.show
import views.slideOut
import animations.R as AnimationsR
import strings.R as StringsR

/**
 * Hilt injects navigator, deepLinkManager and viewModelFactory when the fragment attaches, so none
 * of the lateinit fields may be read before then.
 */
@AndroidEntryPoint
class ExploreTabFragment : BaseFragment(R.layout.fragment_explore) {

    private val binding: FragmentExploreBinding by viewBinding(FragmentExploreBinding::bind)
    private val args: ExploreTabFragmentArgs by navArgs()
    /**
     * The factory lambda reads the injected viewModelFactory, so the view model must not be
     * touched before injection; it is built with the explore_tab_text resource formatted with two
     * arguments.
     */
    private val viewModel: ExploreTabViewModel by assistedViewModel {
        viewModelFactory.create(getString(StringsR.string.explore_tab_text, "", ""))
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var viewModelFactory: ExploreTabViewModel.Factory

    /**
     * All four launchers are created in property initializers, which keeps them registered before
     * the fragment starts, as the Activity Result API requires. This one is shared by widget
     * Launch events and launchSettings, so onCreateResult receives the result code from either
     * source.
     */
    private val mainResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onCreateResult(it.resultCode)
        }

    /**
     * Only AccountDetails navigation uses this launcher, so onAccountSelected always receives the
     * result code of the account details screen.
     */
    private val accountResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onAccountSelected(it.resultCode)
        }

    /**
     * Savings, Crypto and Insurance share this launcher; the result code is ignored and any
     * return, cancelled or not, triggers onCreateExploreResult.
     */
    private val exploreResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onCreateExploreResult()
        }

    /**
     * Shared by CreateExplore and HomeExplore navigation. Only RESULT_OK is forwarded, as
     * onUpgradeResult(true); a cancel or any other code produces no callback at all.
     */
    private val createExploreLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.onUpgradeResult(true)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView gets its layout manager before observeViewModel runs, because
        // observeViewModel ends by calling loadItems, which can emit items straight away.
        setupRecyclerView()
        setupInsets()
        observeViewModel()
        setupToolbar()
    }

    private fun showBlockedInviteError(contactRef: String) {
        // The error type is always TEMPORARILY_BLOCKED; the only varying argument is the contact
        // reference passed in by the Invite event.
        navigate(
            R.id.blocked_invite_dialog,
            bundleOf(
                "errorType" to JointInviteErrorType.TEMPORARILY_BLOCKED,
                "contactName" to contactRef
            )
        )
    }

    private fun onItems(items: List<EpoxyModel<*>>) {
        // The view is found through view?, so items arriving after the view is destroyed are
        // dropped. Each call to withModels rebuilds the whole list, adding the models in the order
        // given.
        view?.findViewById<EpoxyRecyclerView>(R.id.rv_features)
            ?.withModels { items.forEach { it.addTo(this) } }
    }

    private fun onNavigation(navigation: ExploreTabViewModel.Navigation) {
        // CreateExplore and HomeExplore go through createExploreLauncher so their results return;
        // Other reuses launchSettings and so reports back through onCreateResult; the remaining
        // screens start without a result.
        when (navigation) {
            is ExploreTabViewModel.Navigation.JointAccount -> navigate(
                ExploreTabFragmentDirections.actionExploreToJointAccount()
            )
            is ExploreTabViewModel.Navigation.BizOnboarding -> navigate(
                ExploreTabFragmentDirections.actionExploreToBizOnboarding()
            )
            is ExploreTabViewModel.Navigation.CreateExplore -> createExploreLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.Explore(
                        Destination.Explore.Type.CREATE_EXPLORE
                    )
                )
            )
            is ExploreTabViewModel.Navigation.HomeExplore -> createExploreLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.Explore(
                        Destination.Explore.Type.HOME_EXPLORE,
                        navigation.id
                    )
                )
            )
            is ExploreTabViewModel.Navigation.Settings -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Settings
                )
            )
            is ExploreTabViewModel.Navigation.ConfirmInvitation -> navigate(
                R.id.confirm_invitation_dialog,
                bundleOf("confirmInvitationModel" to navigation.model)
            )
            is ExploreTabViewModel.Navigation.Pending -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Pending
                )
            )
            is ExploreTabViewModel.Navigation.MyCashback -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Cashback(Destination.Cashback.Type.MY_CASHBACK)
                )
            )
            is ExploreTabViewModel.Navigation.Upgrade -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Cashback(Destination.Cashback.Type.UPGRADE)
                )
            )
            is ExploreTabViewModel.Navigation.Help -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Help
                )
            )
            is ExploreTabViewModel.Navigation.Wallet -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Wallet()
                )
            )
            is ExploreTabViewModel.Navigation.Account -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Account
                )
            )
            is ExploreTabViewModel.Navigation.Other -> launchSettings()
            is ExploreTabViewModel.Navigation.Offers -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Other()
                )
            )
        }
    }

    private fun showBottomSheet() {
        // Confirming the sheet is reported to the view model through onBottomSheetConfirmed. The
        // sheet is hosted by childFragmentManager, so its lifetime is tied to this fragment.
        val sheet = navigator.bottomSheet(
            BottomSheetRequest.Confirmation { viewModel.onBottomSheetConfirmed() }
        )
        sheet.showSafely(childFragmentManager, null)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun onShowComposeLayout(show: Boolean) {
        // Only a true value changes anything. False leaves every view as it is, so once the
        // Compose layout is shown this method does not restore the toolbar or the list.
        binding.apply {
            if (show) {
                composeView.show()
                toolbar.hide()
                rvFeatures.hide()
                vToolbarShadow.hide()
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // which here is the fragment's view lifecycle rather than the fragment itself.
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                composeView.setContent {
                    // testTagsAsResourceId exposes Compose test tags as resource ids, so UI
                    // automation can find nodes in the same way it finds views.
                    Box(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                        DesignSystemTheme {
                            // ExploreScreen reads all its state straight from the view model and
                            // sends every user action back through onUiEvent, so the Compose path
                            // does not use the fragment's navigation handlers.
                            ExploreScreen(
                                viewModel.isLoading,
                                viewModel.isRefreshing,
                                viewModel.headerState,
                                viewModel.balanceState,
                                viewModel.widgets,
                                viewModel.dialogEvents,
                                viewModel.messageEvents,
                                viewModel.toolbarState,
                                viewModel.showPromotions,
                                viewModel.showOnboarding,
                                viewModel::onUiEvent
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onShowToolbarShadow(show: Boolean) {
        binding.vToolbarShadow.setVisible(show)
    }

    private fun onViewEffect(viewEffect: ExploreWidgetController.ViewEffect) {
        when (viewEffect) {
            // Hide only animates llContainer away; the list and toolbar are not changed.
            ExploreWidgetController.ViewEffect.Hide -> binding.llContainer.slideOut()
            ExploreWidgetController.ViewEffect.ShowSheet -> showBottomSheet()
        }
    }

    private fun onWidgetControllerNavigation(navigation: ExploreWidgetController.Navigation) {
        // Each widget event is mapped to exactly one target. Loans, Referral and Support are
        // matched without is because they are singleton cases compared by equality. Money and
        // Widget dialogs are shown on parentFragmentManager, while the bottom sheet uses
        // childFragmentManager.
        when (navigation) {
            is ExploreWidgetController.Navigation.Affiliates -> navigate(ExploreTabFragmentDirections.actionExploreToAffiliates())
            is ExploreWidgetController.Navigation.DirectDebits -> navigateToDirectDebits()
            is ExploreWidgetController.Navigation.BizInvoices -> navigate(
                ExploreTabFragmentDirections.actionExploreToBizInvoices()
            )
            is ExploreWidgetController.Navigation.Upgrade -> navigateToUpgradePlan()
            is ExploreWidgetController.Navigation.Profile -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Explore()
                )
            )
            is ExploreWidgetController.Navigation.JointAccount -> navigate(
                ExploreTabFragmentDirections.actionExploreToJointAccount()
            )
            is ExploreWidgetController.Navigation.Transfer -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Transfer
                )
            )
            is ExploreWidgetController.Navigation.AccountDetails -> accountResultLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.AccountDetails(navigation.currency, navigation.accountNumber)
                )
            )
            is ExploreWidgetController.Navigation.Currency -> navigate(
                R.id.currency_details_dialog,
                bundleOf(
                    "currency" to navigation.currency,
                    "coordinateCountry" to navigation.coordinateCountry
                )
            )
            is ExploreWidgetController.Navigation.Money -> {
                // The confirm listener is set on the instance right after newInstance and before
                // show, so confirming reaches onMoneyDialogConfirmed.
                val dialog = MoneyDialog.newInstance(navigation.message, navigation.title)
                dialog.setOnConfirmListener { viewModel.onMoneyDialogConfirmed() }
                dialog.show(parentFragmentManager, null)
            }
            is ExploreWidgetController.Navigation.Widget -> {
                val dialog = WidgetDialog.newInstance(navigation.widget.id)
                // The whole widget is captured by the listener, so the view model receives the
                // widget from the event rather than only the id that was given to the dialog.
                dialog.setOnConfirmListener { viewModel.onWidgetDialogConfirmed(navigation.widget) }
                dialog.show(parentFragmentManager, null)
            }
            is ExploreWidgetController.Navigation.BizPending -> navigate(ExploreTabFragmentDirections.actionExploreToBizPending())
            is ExploreWidgetController.Navigation.Rewards -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Rewards()
                )
            )
            is ExploreWidgetController.Navigation.Invite -> showBlockedInviteError(navigation.contactRef)
            is ExploreWidgetController.Navigation.Link -> navigateToCurrencySelector(navigation.currency, navigation.accountNumber)
            is ExploreWidgetController.Navigation.OpenDeepLink -> deepLinkManager.open(navigation.deepLink)
            is ExploreWidgetController.Navigation.AfterAccountCreation -> navigate(
                ExploreTabFragmentDirections.actionExploreToAfterAccountCreation()
            )
            is ExploreWidgetController.Navigation.Launch -> mainResultLauncher.launch(
                navigator.create(
                    requireContext(),
                    navigation.destination
                )
            )
            is ExploreWidgetController.Navigation.Settings -> launchSettings()
            is ExploreWidgetController.Navigation.Pending -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Pending
                )
            )
            is ExploreWidgetController.Navigation.Help -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Help
                )
            )
            is ExploreWidgetController.Navigation.Savings -> exploreResultLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.Savings(Destination.Savings.Source.EXPLORE_TAB)
                )
            )
            is ExploreWidgetController.Navigation.Crypto -> exploreResultLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.Crypto(Destination.Crypto.Source.Explore)
                )
            )
            is ExploreWidgetController.Navigation.Insurance -> exploreResultLauncher.launch(
                navigator.create(
                    requireContext(),
                    Destination.Insurance
                )
            )
            // Loans, Referral and Support start plain activities; no result comes back to the view
            // model.
            ExploreWidgetController.Navigation.Loans -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Loans()
                )
            )
            ExploreWidgetController.Navigation.Referral -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Referral(Destination.Referral.Source.EXPLORE)
                )
            )
            ExploreWidgetController.Navigation.Support -> startActivity(
                navigator.create(
                    requireContext(),
                    Destination.Support
                )
            )
        }
    }

    private fun navigateToCurrencySelector(currencyFromCode: String, accountNumberFrom: String) {
        // Uri.Builder encodes the query values, so currency codes or account numbers with reserved
        // characters stay intact. isFromFxButtonEntryPoint is always "true" on this route.
        val uri = Uri.Builder()
            .scheme("moneseapp")
            .authority("personal")
            .appendPath("payments")
            .appendPath("currency_selector")
            .appendQueryParameter("currencyFromCode", currencyFromCode)
            .appendQueryParameter("accountNumberFrom", accountNumberFrom)
            .appendQueryParameter("isFromFxButtonEntryPoint", "true")
            .build()

        // The request holds only the URI; the NavController must find a destination in the graph
        // whose deep link pattern matches it, or navigate throws IllegalArgumentException.
        val request = NavDeepLinkRequest.Builder
            .fromUri(uri)
            .build()

        findNavController().navigate(
            request,
            navOptions {
                // Only enter and popExit are set; exit and popEnter keep the defaults, so the
                // Explore tab itself is not animated on either leg.
                anim {
                    enter = AnimationsR.anim.slide_in
                    popExit = AnimationsR.anim.slide_out
                }
            }
        )
    }

    private fun navigateToDirectDebits() {
        // Direct debits are opened through DeepLinkManager rather than the NavController, so
        // matching and routing are left to the manager.
        deepLinkManager.open(
            DeepLink("payments", path = "direct_debits")
        )
    }

    private fun launchSettings() {
        // Because this uses mainResultLauncher, settings opened from either Navigation.Other or
        // the widget Settings event report back through onCreateResult.
        mainResultLauncher.launch(
            navigator.create(
                requireContext(),
                Destination.SettingsHub()
            )
        )
    }

    private fun navigateToUpgradePlan() {
        startActivity(
            navigator.create(
                requireContext(),
                Destination.Subscription(Destination.Subscription.Type.UPGRADE_PLAN)
            )
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    private fun setupInsets() {
        // Offsets the toolbar's top padding by the system bar insets.
        binding.toolbar.applyInsets { view, windowInsetsCompat, initialPadding ->
            val bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            // initialPadding is the padding before any insets, so repeated dispatches do not add
            // up: with an initial top of 8 px and a 24 px status bar the top padding is 32 px on
            // every pass.
            view.setPadding(
                initialPadding.left,
                bars.top + initialPadding.top,
                initialPadding.right,
                initialPadding.bottom
            )
        }
    }

    private fun setupRecyclerView() {
        // The same layoutManager instance is set on the list and captured by the scroll listener,
        // so position lookups always read the manager that lays out the list.
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvFeatures.apply {
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with zero deltas after a layout, so the
                    // view model gets the last visible position after data changes too. On an
                    // empty list findLastVisibleItemPosition returns RecyclerView.NO_POSITION,
                    // which is -1.
                    viewModel.onScrolled(layoutManager.findLastVisibleItemPosition())
                }
            })
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Every stream has its handler before loadItems runs, so the first items, navigation
            // and layout choice from the load have a receiver.
            observe(navigation, ::onNavigation)
            observe(items, ::onItems)
            observe(widgetNavigation, ::onWidgetControllerNavigation)
            observe(viewEffect, ::onViewEffect)
            observe(showToolbarShadow, ::onShowToolbarShadow)
            observe(showComposeLayout, ::onShowComposeLayout)
            // The entry point comes from this fragment's nav arguments, so the same view model
            // code can load different content depending on how the tab was reached.
            loadItems(args.entryPoint)
        }
    }
}
