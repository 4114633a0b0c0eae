/*
 * Runs the add-money screen: a fragment that shows view-model state either as an Epoxy list or,
 * when the view model asks for it, as a Compose screen, and turns the view model's navigation
 * events into screen changes. The view model is built from the navigation arguments plus the last
 * path segment of the launching activity's intent data. Observation starts in onViewCreated, after
 * the toolbar and scroll listener are set up. The isFlow argument decides both how back is handled
 * and whether destinations open as separate activities or inside the navigation graph. Results
 * from launched top-up activities are passed back to the view model.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package io.xyb.features.deposits.addmoney

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkManager
import deposit.DepositInfo
import destinations.SettingsNavigation
import extensions.hide
import extensions.setVisible
import extensions.show
import extensions.showSnackbar
import io.xyb.features.deposits.R
import io.xyb.features.deposits.addsalary.AddSalaryLauncher
import io.xyb.features.deposits.databinding.FragmentAdd1AddMoneyBinding
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import io.xyb.features.deposits.topup.instanttopup.model.PreInstantTopUpModel
import io.xyb.libraries.core.base.BaseFragment
import io.xyb.libraries.core.base.registerOnBackPressedCallback
import javax.inject.Inject
import navargs.Add1AddMoneyArgs
import navigator.Navigator
import theme.Material3Theme
import viewbinding.viewBinding
import viewmodel.assistedViewModels

@AndroidEntryPoint
class Add1AddMoneyFragment : BaseFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var deepLinkManager: DeepLinkManager
    @Inject lateinit var viewModelFactory: Add1AddMoneyViewModel.Factory

    /**
     * The view model is created on first access, and only then are the navigation arguments and
     * the activity intent read. The host is null when the activity was started without a data URI.
     */
    private val viewModel: Add1AddMoneyViewModel by assistedViewModels {
        with(argsLazy) {
            val host = requireActivity().intent.data?.lastPathSegment
            viewModelFactory.create(host, airwallexDeeplink, source, isEDD, isFlow)
        }
    }

    private val viewBinding by viewBinding(FragmentAdd1AddMoneyBinding::bind)

    private val argsLazy by navArgs<Add1AddMoneyArgs>()

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is started. Pre-top-up and instant top-up launches share
     * it, so every result reaches handleActivityResult.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleActivityResult,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered in onCreate so it covers the whole fragment lifetime.
        // handleBackPress receives the callback itself so it can turn it off temporarily.
        registerOnBackPressedCallback(::handleBackPress)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_1_add_money, container, false)

    private fun setupToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }

        viewBinding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The position of the first visible row is reported on every scroll. It is
                    // null when the layout manager is not a LinearLayoutManager.
                    viewModel.onScrolled((recyclerView.layoutManager as? LinearLayoutManager?)?.findFirstVisibleItemPosition())
                }
            },
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and scroll listener are configured before observation starts, so the first
        // emissions land on views that are already set up.
        setupToolbar()
        observeViewModel()
    }

    private fun observeViewModel() {
        observe(viewModel.loading, ::onLoading)
        observe(viewModel.ToolbarShadow, ::onShowToolbarShadow)
        observe(viewModel.items, ::onItems)
        observe(viewModel.showCompose, ::onShowCompose)
        observe(viewModel.navigation, ::onNavigation)
        observe(viewModel.viewEffect, ::onViewEffect)
    }

    private fun onItems(items: List<EpoxyModel<*>>) {
        // Each emission rebuilds the whole model set from the given list, adding the models in
        // list order. Models from an earlier emission are not kept.
        viewBinding.recyclerView.withModels {
            items.forEach { it.addTo(this) }
        }
    }

    private fun onLoading(loading: Boolean) {
        viewBinding.pbLoading.setVisible(loading)
    }

    private fun onNavigation(navigation: Add1AddMoneyViewModel.Navigation) {
        // Destinations that exist both as a flow and in the graph go through navigateTo.
        // PreTopUpType and InstantTopUp use the result launcher so that their outcome returns to
        // the view model. The other cases start or finish activities directly.
        when (navigation) {
            is Add1AddMoneyViewModel.Navigation.DomesticTransfer ->
                navigateTo(SettingsNavigation.Flow.Destination.DomesticTransfer(navigation.amount)) {
                    Add1AddMoneyFragmentDirections.actionNewToDomesticTransferFragment(
                        navigation.amount,
                    )
                }
            is Add1AddMoneyViewModel.Navigation.DeepLink -> deepLinkManager.open(navigation.url)
            is Add1AddMoneyViewModel.Navigation.PreTopUpType ->
                launchPreTopUpType(navigation.type)
            is Add1AddMoneyViewModel.Navigation.InstantTopUp ->
                launchInstantTopUp(navigation.depositInfo, navigation.preTopUpModel)
            is Add1AddMoneyViewModel.Navigation.Settings -> launchDepositFlow()
            is Add1AddMoneyViewModel.Navigation.Paysafe -> navigateTo(SettingsNavigation.Flow.Destination.Paysafe) {
                Add1AddMoneyFragmentDirections.actionToNavPaysafe()
            }
            is Add1AddMoneyViewModel.Navigation.AddSalary -> startActivity(AddSalaryLauncher.create(requireContext()))
            is Add1AddMoneyViewModel.Navigation.SourceType ->
                navigateTo(SettingsNavigation.Flow.Destination.SourceType(navigation.source)) {
                    Add1AddMoneyFragmentDirections.actionNewToSourceType().setPreTopUpSourceType(navigation.source)
                }
            is Add1AddMoneyViewModel.Navigation.SecondarySource ->
                navigateTo(SettingsNavigation.Flow.Destination.SecondarySource(navigation.source)) {
                    Add1AddMoneyFragmentDirections.actionNewToSecondarySource()
                        .setPreTopUpSourceType(navigation.source)
                }
            is Add1AddMoneyViewModel.Navigation.FinishWithResult -> {
                // The result is set before finish so that the calling activity receives RESULT_OK.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            is Add1AddMoneyViewModel.Navigation.Finish -> requireActivity().finish()
            is Add1AddMoneyViewModel.Navigation.SettingsDefault -> startActivity(
                navigator.createIntent(requireContext(), SettingsNavigation.Default()),
            )
            is Add1AddMoneyViewModel.Navigation.SettingsWithFlag -> {
                startActivity(
                    navigator.createIntent(
                        requireContext(),
                        SettingsNavigation.Flagged(navigation.finish),
                    ),
                )
                // Settings is started first and this activity is closed only afterwards, and only
                // when the event's finish flag is true.
                if (navigation.finish) requireActivity().finish()
            }
            is Add1AddMoneyViewModel.Navigation.CashDeposit ->
                navigateTo(SettingsNavigation.Flow.Destination.CashDeposit(navigation.cashDepositMethod.name)) {
                    Add1AddMoneyFragmentDirections.actionNewToAdd32CashDepositMethod(
                        navigation.cashDepositMethod,
                    )
                }
            Add1AddMoneyViewModel.Navigation.WesternUnion -> navigateTo(SettingsNavigation.Flow.Destination.WesternUnion) {
                Add1AddMoneyFragmentDirections.actionNewToAdd23WesternUnion()
            }
        }
    }

    private fun onShowToolbarShadow(isVisible: Boolean) {
        viewBinding.toolbar.setShadowVisible(isVisible)
    }

    /**
     * Only a true value acts: the Compose view replaces the Epoxy container. A false value changes
     * neither visibility nor content, so once Compose is shown it stays shown.
     */
    private fun onShowCompose(showCompose: Boolean) = with(viewBinding) {
        if (showCompose) {
            composeView.show()
            flAddMoney.hide()
            composeView.setContent {
                // Exposes Compose test tags as resource ids for UI tests
                Box(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                    Material3Theme {
                        // The Compose content reads loading, view effects and list state straight
                        // from the view model. User actions are sent back through onUiEvent,
                        // alongside the fragment's own observers.
                        AddMoneyContent(
                            viewModel::onUiEvent,
                            viewModel.viewEffect,
                            viewModel.loading,
                            viewModel.listState,
                            viewModel.paysafeDeposit,
                        )
                    }
                }
            }
        }
    }

    private fun onViewEffect(viewEffect: Add1AddMoneyViewModel.ViewEffect) {
        when (viewEffect) {
            Add1AddMoneyViewModel.ViewEffect.ShowMessage -> requireView().showSnackbar()
        }
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        if (argsLazy.isFlow) {
            // In a flow, back first pops the navigation graph. When nothing can be popped, the
            // callback is disabled so the re-dispatched press reaches the next handler instead of
            // coming back here in a loop. It is then re-enabled so that later presses are handled
            // here again.
            if (!findNavController().popBackStack()) {
                callback.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                callback.isEnabled = true
            }
        } else {
            // Outside a flow, the view model decides what back does. This is the same path the
            // toolbar's navigation icon takes.
            viewModel.onBackPressed()
        }
    }

    // In a standalone flow the destination opens as its own activity, otherwise it is navigated to in the graph
    private fun navigateTo(destinationKey: SettingsNavigation.Flow.Destination, graphDirections: () -> NavDirections) {
        // The directions are passed as a lambda so they are built only for in-graph navigation.
        // For example, SourceType with isFlow true starts Flow(destination = SourceType(source));
        // with isFlow false it navigates with actionNewToSourceType carrying the source.
        if (argsLazy.isFlow) {
            startActivity(navigator.createIntent(requireContext(), SettingsNavigation.Flow(destination = destinationKey)))
            // Called right after startActivity so the custom enter and exit animations apply to
            // that transition.
            requireActivity().overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
        } else {
            navigate(graphDirections())
        }
    }

    private fun launchPreTopUpType(preTopUpType: String) {
        activityResultLauncher.launch(
            navigator.createIntent(
                requireContext(),
                SettingsNavigation.PreTopUp(preTopUpType),
            ),
        )
    }

    private fun launchInstantTopUp(depositInfo: DepositInfo, preTopUpModel: PreInstantTopUpModel) {
        val activity = requireActivity()
        activityResultLauncher.launch(
            InstantTopUpActivity.Launcher.buildIntent(
                requireActivity(),
                depositInfo = depositInfo,
                preTopUpModel = preTopUpModel,
            ).apply {
                // putExtras is called after the builder has filled the intent, so any extra of the
                // launching activity's intent that uses the same key overwrites the builder's
                // value.
                putExtras(requireActivity().intent)
            },
        )
        // The activity captured at the start is used here to apply the transition animation after
        // the launch.
        activity.overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
    }

    private fun launchDepositFlow() {
        startActivity(navigator.createIntent(requireContext(), SettingsNavigation.DepositFlow(true)))
        requireActivity().overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
    }

    private fun handleActivityResult(it: ActivityResult) {
        // The result code and the intent data, which may be null, are forwarded unchanged. The
        // view model decides what each result means.
        viewModel.onActivityResult(it.resultCode, it.data)
    }
}
