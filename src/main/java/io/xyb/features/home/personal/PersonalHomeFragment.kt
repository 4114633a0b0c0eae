/*
 * Hosts the personal home screen. It binds a Compose screen to PersonalHomeViewModel and turns the
 * navigation and effect events from the view model and its widget composite into activity
 * launches, nav-graph moves, dialogs, bottom sheets and tooltips. Setup runs in onViewCreated,
 * which attaches the inset padding and the Compose content and arms event collection to start only
 * once the view model first reports ready. Screens whose outcome matters open through
 * activity-result launchers, so their results flow back into the matching view model handler. The
 * rest are plain startActivity calls, and the only mutable state held here is the current tooltip
 * snackbar.
 */
package io.xyb.features.home.personal

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import browser.LinkOpener
import dagger.hilt.android.AndroidEntryPoint
import dateselection.DateSelectionDialog
import deeplinks.DeepLink
import deeplinks.DeepLinkManager
import design.R as DesignR
import destinations.SettingsNavigation
import fragmentutils.showSafely
import fragmentutils.viewBinding
import io.xyb.domainaccounts.jointaccount.eligibility.model.JointInviteErrorType
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.R
import io.xyb.features.home.databinding.FragmentHomePersonalBinding
import io.xyb.features.home.manager.PersonalHomeWidgetComposite
import io.xyb.features.home.manager.base.Navigation
import io.xyb.libraries.accounts.jointaccount.JntConfirmInvitationModel
import io.xyb.libraries.core.base.navigateTo
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import providers.ViewModelProviderWrapper
import routing.Navigator
import sheets.SheetDestination
import snackbars.AppSnackbar
import snackbars.appSnackbar
import strings.R as StringsR
import theme.AppTheme
import viewmodels.ProvidedViewModelLazy
import viewutils.doOnApplyWindowInsets
import viewutils.showErrorSnackbar

/**
 * The layout id given to the super constructor is the view that the binding delegate below binds
 * to.
 */
@AndroidEntryPoint
class PersonalHomeFragment : NotificationActionReceiver(R.layout.fragment_home_personal) {

    /**
     * Turns SettingsNavigation targets into intents and SheetDestination values into bottom-sheet
     * dialogs; most screens opened from this class are built through it.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * Handles DeepLink values from both streams: the widget OpenDeepLink case calls it directly
     * and the view model case goes through openDeepLink.
     */
    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    /**
     * Read only by the view model factory lambda; as a lateinit field it must be injected before
     * viewModel is first read, or that read throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<PersonalHomeViewModel>


    /**
     * Built lazily from the fragment's own viewModelStore, the class's qualified name and a
     * factory that calls the injected provider, so no view model exists until the first access.
     */
    private val viewModel by ProvidedViewModelLazy(
        { viewModelStore },
        PersonalHomeViewModel::class.qualifiedName,
        { this.viewModelProvider.get() }
    )


    /**
     * All launchers are registered as property initializers because AndroidX requires registration
     * before the fragment is created; registering later, for example in onViewCreated, throws
     * IllegalStateException. This one carries account activation and generic
     * Navigation.Destination targets to onOnboardingResult.
     */
    private val onboardingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        viewModel.onOnboardingResult(activityResult)
    }

    /**
     * Shared by the bill split list, detail and create flows from both navigation streams, so all
     * of them report back through onCreateResult.
     */
    private val createLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> viewModel.onCreateResult(activityResult) }

    /**
     * Used only for paying a bill split; its result goes to onBillSplitResult.
     */
    private val billSplitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> viewModel.onBillSplitResult(activityResult) }

    /**
     * Used only for request review by id; request details and contact requests use plain
     * startActivity and report nothing back.
     */
    private val requestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> viewModel.onRequestResult(activityResult) }

    /**
     * Opened only for scheduled payments, from either navigation stream.
     */
    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> viewModel.onPaymentResult(activityResult) }

    /**
     * Opened only for payment details; it forwards to the same onPaymentResult handler as
     * paymentLauncher.
     */
    private val paymentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> viewModel.onPaymentResult(activityResult) }

    /**
     * Read only by setup code that onViewCreated calls, after the view exists.
     */
    private val binding by viewBinding(FragmentHomePersonalBinding::bind)

    /**
     * The tooltip on screen, kept so that a newer tooltip or a DismissTooltip effect can close it;
     * it is null until the first tooltip is shown and this class never sets it back to null.
     */
    private var snackbar: AppSnackbar? = null


    /**
     * The view model is told about the teardown before super destroys the view.
     */
    override fun onDestroyView() {
        viewModel.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from any activity launched below, and only after
        // super has resumed the fragment.
        viewModel.onScreenResumed()
    }

    /**
     * All three steps need the created view, so they run here and run again each time the view is
     * recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupWindowInsets()
        setupComposeLayout()
    }

    private fun setupWindowInsets() {
        val frameLayout = binding.flContainer
        // Top padding is the system bar height plus the layout's initial top padding, and the
        // other sides keep their initial values. For example, an initial top of 16 px and a 63 px
        // bar give 79 px. Adding to the initial padding rather than the current one stops repeated
        // inset passes from stacking.
        frameLayout.doOnApplyWindowInsets { v, insets, initial ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(initial.left, systemBars.top + initial.top, initial.right, initial.bottom)
        }

    }

    /**
     * The opt-in is needed because testTagsAsResourceId below is experimental Compose API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun setupComposeLayout() {
        binding.composeView.setContent {
            Box(
                modifier = Modifier.semantics {
                    // Exposes Compose test tags as Android resource ids, so view-based UI
                    // automation can find nodes by id.
                    testTagsAsResourceId = true
                }
            ) {
                AppTheme {
                    // Arguments are positional, so their order must match PersonalHomeScreen's
                    // parameter list exactly; swapping two arguments of the same type would still
                    // compile but mis-wire the UI. User input flows back only through
                    // viewModel::onUiEvent.
                    PersonalHomeScreen(
                        viewModel::onUiEvent,
                        viewModel.screenState,
                        viewModel.ctaState,
                        viewModel.contactsWithAccountsUiModel,
                        viewModel.statusCardViewModel,
                        viewModel.widgetsViewModel,
                        viewModel.notificationViewModel,
                        viewModel.requestsWithAccountsUiModel,
                        viewModel.accountsUiModel,
                        viewModel.promoBannerViewModel,
                        viewModel.paymentPreviewViewModel,
                        viewModel.paymentWidgetState,
                        viewModel.contactListPreviewModel,
                        viewModel.navigationViewModel,
                        viewModel.paymentPreviewUiModel,
                        viewModel.investmentsViewModel,
                        viewModel.hiddenAccountsWidgetModel,
                        viewModel.notificationsIndicatorViewModel,
                        viewModel.onboardingViewModel,
                        viewModel.currencyPreviewModel,
                        viewModel.currencyRatesLoadingProcessor,
                        viewModel.investmentPreviewViewModel
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        // Start collecting the screen's events once the view model first reports that it is ready.
        val isReady = viewModel.isReady
        // take(1) completes the outer stream after the first true, so the three inner observers
        // are registered once even if isReady later flips. Earlier false values are ignored, and
        // if isReady never emits true, no navigation or effect is ever handled.
        observe(isReady.filter { it }.take(1)) {
            val homeViewModel = viewModel
            // Widget events and view model events are separate Navigation types with overlapping
            // cases, handled by separate functions that share the open/show helpers below.
            observe(homeViewModel.homeWidgetNavigation, ::onHomeWidgetNavigation)
            observe(homeViewModel.homeWidgetViewEffects, ::onHomeWidgetViewEffect)
            observe(homeViewModel.navigation, ::onNavigation)
        }
    }

    /**
     * Maps each widget Navigation to exactly one screen, dialog or sheet; because the helpers are
     * shared with onNavigation, changing a helper changes both streams.
     */
    private fun onHomeWidgetNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.PaymentDetails -> openPaymentDetail(paymentId = navigation.paymentId, paymentUuid = null)
            Navigation.ScheduledPayments -> openScheduledPayments()
            is Navigation.DateSelection -> {
                val dialog = DateSelectionDialog()
                // The callback reports the chosen date together with the item id captured from
                // this event, so the view model can tell which item the date belongs to.
                dialog.setup(navigation.itemId) { date ->
                    viewModel.onDateSelected(navigation.itemId, date)
                }
                dialog.show(parentFragmentManager, null)
            }

            is Navigation.OpenDeepLink -> deepLinkManager.handle(navigation.deepLink)
            // Plain startActivity, so nothing is reported back when that screen closes.
            Navigation.CurrencyCalculator -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.CurrencyCalculator)
            )

            is Navigation.RequestReview -> openRequest(navigation.requestId)
            is Navigation.RequestDetails -> openRequestDetail(navigation.requestId)
            is Navigation.ConfirmJointInvitation -> openConfirmInvitation(navigation.confirmation)
            is Navigation.JointInviteError -> openInviteError(navigation.error)
            is Navigation.WidgetShortcut -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.WidgetShortcut(navigation.shortcutId))
            )

            Navigation.AccountDetails -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AccountDetails())
            )

            Navigation.AddMoney -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AddMoney())
            )

            is Navigation.AccountActivation -> onboardingLauncher.launch(
                navigator.intentFor(requireContext(), SettingsNavigation.AccountActivation())
            )

            is Navigation.Insights -> startActivity(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.Insights(
                        SettingsNavigation.Insights.Source.HOMESCREEN_WIDGET,
                        navigation.insightId
                    )
                )
            )

            // All three bill split entries share createLauncher: no arguments opens the list,
            // Entry.HOME with an id opens one split, and Entry.CREATE starts a new one.
            Navigation.BillSplits -> createLauncher.launch(
                navigator.intentFor(requireContext(), SettingsNavigation.BillSplits())
            )

            is Navigation.BillSplitDetail -> createLauncher.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.BillSplits(SettingsNavigation.BillSplits.Entry.HOME, navigation.billSplitId)
                )
            )

            Navigation.CreateBillSplit -> createLauncher.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.BillSplits(SettingsNavigation.BillSplits.Entry.CREATE)
                )
            )

            is Navigation.Destination -> onboardingLauncher.launch(
                navigator.intentFor(requireContext(), navigation.destination)
            )

            is Navigation.CurrencySelector -> openCurrencySelector(
                navigation.currencyFromCode,
                navigation.accountNumberFrom
            )

            is Navigation.Calculator -> openCalculator(navigation.currencyCode)
            is Navigation.ActionRequest -> openActionRequest(actionRequestId = navigation.actionRequestId)
            is Navigation.ExternalLink -> LinkOpener.open(
                requireContext(),
                navigation.url,
                false,
                onError = { requireView().showErrorSnackbar() }
            )

            is Navigation.PayBillSplit -> openBillSplit(navigation.billSplitId)
            is Navigation.ConfirmationOfPayee -> openPaymentVerification(
                navigation.uuid,
                navigation.contactId,
                navigation.paymentId,
                navigation.verificationError?.name
            )

            is Navigation.ContactConfirmation -> showContactSheet(navigation.contactAccountId)
            is Navigation.CurrencyInfo -> showCurrencySheet(navigation.currencyCode)
            is Navigation.CurrencyAccountOptions -> showCurrencyPicker(navigation.currency)
            is Navigation.ContactRequest -> openContactPayment(navigation.contactAccountId)
            is Navigation.BlockedAccount -> showBlockTimeSheet(navigation.blockTime)
            is Navigation.ContactAccountDetails -> openContactDetails(navigation.contactAccountId)
            is Navigation.ContactOptions -> showContactOptions(navigation.contactAccountId)
        }
    }

    /**
     * Applies one-off UI effects from the widget composite; none of them navigate.
     */
    private fun onHomeWidgetViewEffect(viewEffect: PersonalHomeWidgetComposite.ViewEffect) {
        when (viewEffect) {
            is PersonalHomeWidgetComposite.ViewEffect.ShowTooltip -> {
                // The anchor view comes from the effect, so the tooltip attaches to whichever
                // element raised it.
                showTooltip(viewEffect.anchor)
            }

            PersonalHomeWidgetComposite.ViewEffect.DismissTooltip -> {
                // The ?. call makes this a no-op before any tooltip has been shown; the field
                // still holds the dismissed snackbar afterwards.
                snackbar?.dismiss()
            }

            PersonalHomeWidgetComposite.ViewEffect.ShowError -> {
                // view?.let skips the snackbar when the effect arrives after the view is gone,
                // where requireView would throw.
                view?.let { it.showErrorSnackbar() }
            }
        }
    }

    /**
     * Handles navigation that the view model emits itself. Most cases build an intent through
     * navigator, a few use nav-graph directions, and some go through the host activity's launcher.
     */
    private fun onNavigation(navigation: PersonalHomeViewModel.Navigation) {
        when (navigation) {
            // Uses the same launcher as the widget AccountActivation case, so both outcomes reach
            // onOnboardingResult.
            PersonalHomeViewModel.Navigation.AccountActivation -> onboardingLauncher.launch(
                navigator.intentFor(requireContext(), SettingsNavigation.AccountActivation())
            )

            PersonalHomeViewModel.Navigation.Profile -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.Profile)
            )

            // Launched through HomeActivity's launcher rather than one of this fragment's, so its
            // result goes to whatever callback the activity registered.
            PersonalHomeViewModel.Navigation.NewPayment -> openNewPayment()
            PersonalHomeViewModel.Navigation.FeatureUnlock -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.FeatureUnlock())
            )

            PersonalHomeViewModel.Navigation.Statements -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.Statements)
            )

            PersonalHomeViewModel.Navigation.AddMoney -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AddMoney())
            )

            PersonalHomeViewModel.Navigation.JointAccount -> openJointAccount()
            PersonalHomeViewModel.Navigation.CurrencyCalculator -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.CurrencyCalculator)
            )

            PersonalHomeViewModel.Navigation.BillSplits -> createLauncher.launch(
                navigator.intentFor(requireContext(), SettingsNavigation.BillSplits())
            )

            PersonalHomeViewModel.Navigation.CreateBillSplit -> createLauncher.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.BillSplits(SettingsNavigation.BillSplits.Entry.CREATE)
                )
            )

            is PersonalHomeViewModel.Navigation.BillSplitDetail -> createLauncher.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.BillSplits(SettingsNavigation.BillSplits.Entry.HOME, navigation.billSplitId)
                )
            )

            PersonalHomeViewModel.Navigation.BusinessInvoices -> {
                // Moves inside this fragment's nav graph with generated directions instead of
                // starting an activity.
                val directions = PersonalHomeFragmentDirections.actionHomeToBizInvoices()
                navigate(directions)
            }

            PersonalHomeViewModel.Navigation.FeatureUnlocked -> openUnlockedScreen()
            // FeatureUnlocked and FeatureUnlockSuccess open the same FeatureUnlock target at
            // different stages, both through the host activity's launcher.
            PersonalHomeViewModel.Navigation.FeatureUnlockSuccess -> openSuccessScreen()
            PersonalHomeViewModel.Navigation.AccountDetails -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AccountDetails())
            )

            is PersonalHomeViewModel.Navigation.OnboardingFromBanner -> openOnboardingFromBanner()
            is PersonalHomeViewModel.Navigation.CurrencySelector -> openCurrencySelector(
                navigation.currencyFromCode,
                navigation.accountNumberFrom
            )

            PersonalHomeViewModel.Navigation.VerifyEmail -> openVerifyEmail()
            is PersonalHomeViewModel.Navigation.OpenDeepLink -> openDeepLink(navigation.deepLink)
            PersonalHomeViewModel.Navigation.Transfer -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.Transfer())
            )

            PersonalHomeViewModel.Navigation.AliasSetup -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AliasSetup())
            )

            PersonalHomeViewModel.Navigation.Currencies -> startActivity(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.Currencies(SettingsNavigation.Currencies.Origin.HOME)
                )
            )

            is PersonalHomeViewModel.Navigation.CurrencyDetail -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.CurrencyDetail(navigation.currencyId))
            )

            PersonalHomeViewModel.Navigation.CurrencyPicker -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.CurrencyPicker)
            )

            PersonalHomeViewModel.Navigation.Subscriptions -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.Subscriptions)
            )

            PersonalHomeViewModel.Navigation.Investments -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.Investments)
            )

            PersonalHomeViewModel.Navigation.DocumentCenter -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.DocumentCenter)
            )

            // Same helper as the widget case, so results come back through onPaymentResult either
            // way.
            PersonalHomeViewModel.Navigation.ScheduledPayments -> openScheduledPayments()
            PersonalHomeViewModel.Navigation.AddAlias -> startActivity(
                navigator.intentFor(requireContext(), SettingsNavigation.AddAlias())
            )

            is PersonalHomeViewModel.Navigation.PaymentDetails -> openPaymentDetail(
                paymentId = navigation.paymentId,
                paymentUuid = navigation.paymentUuid
            )

            is PersonalHomeViewModel.Navigation.ConfirmationOfPayee -> openPaymentVerification(
                navigation.uuid,
                navigation.contactId,
                navigation.paymentId,
                navigation.verificationError?.name
            )

            is PersonalHomeViewModel.Navigation.PayBillSplit -> openBillSplit(navigation.billSplitId)
            is PersonalHomeViewModel.Navigation.RequestReview -> openRequest(navigation.requestId)
            is PersonalHomeViewModel.Navigation.RequestDetails -> openRequestDetail(navigation.requestId)
            is PersonalHomeViewModel.Navigation.ActionRequest -> openActionRequest(actionRequestId = navigation.actionRequestId)
            is PersonalHomeViewModel.Navigation.ConfirmJointInvitation -> openConfirmInvitation(navigation.confirmation)
            is PersonalHomeViewModel.Navigation.JointInviteError -> openInviteError(navigation.error)
        }
    }

    /**
     * Using paymentLauncher means returning from scheduled payments triggers onPaymentResult.
     */
    private fun openScheduledPayments() {
        val intent = navigator.intentFor(requireContext(), SettingsNavigation.ScheduledPayments)
        paymentLauncher.launch(intent)
    }

    private fun openJointAccount() {
        // The action must be defined from this fragment's destination; otherwise NavController
        // throws IllegalArgumentException at runtime.
        val directions = PersonalHomeFragmentDirections.actionHomeToJointAccount()
        navigate(directions)
    }

    /**
     * The result reaches onBillSplitResult, unlike the list, detail and create flows, which report
     * through onCreateResult.
     */
    private fun openBillSplit(billSplitId: String) {
        billSplitLauncher.launch(
            navigator.intentFor(
                requireContext(),
                SettingsNavigation.BillSplitPayment(billSplitId)
            )
        )
    }

    /**
     * Mode.Review wraps the id and the launcher routes the outcome to onRequestResult;
     * openRequestDetail uses Mode.Details with startActivity and gets nothing back.
     */
    private fun openRequest(requestId: Long) {
        requestLauncher.launch(
            navigator.intentFor(
                requireContext(),
                SettingsNavigation.MoneyRequest(SettingsNavigation.MoneyRequest.Mode.Review(requestId))
            )
        )
    }

    private fun openRequestDetail(requestId: Long) {
        startActivity(
            navigator.intentFor(
                requireContext(),
                SettingsNavigation.MoneyRequest(SettingsNavigation.MoneyRequest.Mode.Details(requestId))
            )
        )
    }

    private fun openActionRequest(actionRequestId: String) {
        startActivity(
            navigator.intentFor(
                requireContext(),
                SettingsNavigation.ActionRequest(actionRequestId)
            )
        )
    }

    /**
     * The key must match the argument name the destination reads; bundleOf accepts the model only
     * if its type can be stored in a Bundle and throws IllegalArgumentException otherwise.
     */
    private fun openConfirmInvitation(confirmation: JntConfirmInvitationModel) {
        navigateTo(
            R.id.jointConfirmInvitationFragment,
            bundleOf("confirmInvitationModel" to confirmation)
        )
    }

    /**
     * Always passes isLastScreenOfFlow as true; both keys must match the destination's argument
     * names.
     */
    private fun openInviteError(error: JointInviteErrorType) {
        navigateTo(
            R.id.jointInviteErrorFragment,
            bundleOf(
                "errorType" to error,
                "isLastScreenOfFlow" to true
            )
        )
    }

    /**
     * The as? cast and the ?. calls make this silently do nothing when the host is not
     * HomeActivity or its launcher is null.
     */
    private fun openNewPayment() {
        (requireActivity() as? HomeActivity)
            ?.homeResultLauncher
            ?.launch(navigator.intentFor(requireContext(), SettingsNavigation.NewPayment()))
    }

    /**
     * Same launcher path as openNewPayment, with the FeatureUnlock target set to the SUCCESS
     * stage.
     */
    private fun openSuccessScreen() {
        (requireActivity() as? HomeActivity)
            ?.homeResultLauncher
            ?.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.FeatureUnlock(SettingsNavigation.FeatureUnlock.Stage.SUCCESS)
                )
            )
    }

    /**
     * Same as openSuccessScreen, except the stage is FR_UNLOCKED.
     */
    private fun openUnlockedScreen() {
        (requireActivity() as? HomeActivity)
            ?.homeResultLauncher
            ?.launch(
                navigator.intentFor(
                    requireContext(),
                    SettingsNavigation.FeatureUnlock(SettingsNavigation.FeatureUnlock.Stage.FR_UNLOCKED)
                )
            )
    }

    /**
     * Either id may be null: widget events pass only paymentId, while view model events pass both,
     * and PaymentDetails receives them as given.
     */
    private fun openPaymentDetail(paymentId: Long?, paymentUuid: String?) {
        val intent = navigator.intentFor(
            requireContext(),
            SettingsNavigation.PaymentDetails(paymentId, paymentUuid)
        )
        paymentResultLauncher.launch(intent)
    }

    private fun openDeepLink(deepLink: DeepLink) {
        deepLinkManager.handle(deepLink)
    }

    private fun openCurrencySelector(currencyFromCode: String, accountNumberFrom: String?) {
        val link = Uri.Builder().apply {
            scheme("exampleapp")
            authority("personal")
            appendPath("payments")
            appendPath("currency_selector")
            appendQueryParameter("currencyFromCode", currencyFromCode)
            appendQueryParameter("accountNumberFrom", accountNumberFrom)
            appendQueryParameter("isFromFxButtonEntryPoint", "true")
        }.build()

        // The URI is matched against deep links declared in the nav graph; if no destination
        // matches, NavController.navigate throws IllegalArgumentException.
        findNavController().navigate(
            NavDeepLinkRequest.Builder.fromUri(link).build(),
            navOptions {
                // The new screen slides in from the right while this one slides out to the left;
                // pop animations are left unset.
                anim {
                    enter = DesignR.anim.slide_in_right
                    exit = DesignR.anim.slide_out_left
                }
            }
        )
    }

    private fun openCalculator(currencyFromCode: String) {
        val link = Uri.Builder().apply {
            scheme("exampleapp")
            authority("payments")
            appendPath("calculator")
            appendQueryParameter("currencyTo", currencyFromCode)
        }.build()

        // Uses the same deep-link matching and slide animations as openCurrencySelector.
        findNavController().navigate(
            NavDeepLinkRequest.Builder.fromUri(link).build(),
            navOptions {
                anim {
                    enter = DesignR.anim.slide_in_right
                    exit = DesignR.anim.slide_out_left
                }
            }
        )
    }

    private fun openVerifyEmail() {
        // ProfileUpdate opens directly at the VERIFY_EMAIL type; no result is returned.
        val intent = navigator.intentFor(
            requireContext(),
            SettingsNavigation.ProfileUpdate(SettingsNavigation.ProfileUpdate.Type.VERIFY_EMAIL)
        )
        startActivity(intent)
    }

    private fun openOnboardingFromBanner() {
        // Source.ONBOARDING_FROM_BANNER records where the onboarding flow was started; unlike
        // account activation, it uses startActivity, so no result comes back.
        val intent = navigator.intentFor(
            requireContext(),
            SettingsNavigation.Onboarding(SettingsNavigation.Onboarding.Source.ONBOARDING_FROM_BANNER)
        )
        startActivity(intent)
    }

    private fun showContactSheet(contactAccountId: Long) {
        // The sheet's callback carries the contact id captured here, so the confirmation is
        // reported for the contact that raised the event.
        val dialog = navigator.bottomSheetFor(SheetDestination.ContactConfirmation {
            viewModel.onContactConfirmed(contactAccountId)
        })
        // The contact sheets attach to the child fragment manager, while the currency picker and
        // blocked-account sheets attach to the parent one, so the two groups are owned by
        // different managers.
        dialog.showSafely(childFragmentManager, null)
    }

    private fun showCurrencySheet(currencyCode: String) {
        val dialog = navigator.bottomSheetFor(SheetDestination.CurrencyInfo(currencyCode))
        dialog.showSafely(childFragmentManager, null)
    }

    private fun showCurrencyPicker(currency: String) {
        val dialog = navigator.bottomSheetFor(SheetDestination.CurrencyAccountOptions(currency))
        dialog.showSafely(parentFragmentManager, null)
    }

    /**
     * Reached from the ContactRequest event, this opens MoneyRequest in Create mode for that
     * contact and returns no result.
     */
    private fun openContactPayment(contactAccountId: Long) {
        val paymentNav = SettingsNavigation.MoneyRequest(
            SettingsNavigation.MoneyRequest.Mode.Create(contactAccountId)
        )
        startActivity(navigator.intentFor(requireContext(), paymentNav))

    }

    private fun openContactDetails(contactAccountId: Long) {
        // Opens the contact's details by id with startActivity; nothing is reported back.
        val contactDetails = SettingsNavigation.ContactAccountDetails(contactAccountId)
        startActivity(navigator.intentFor(requireContext(), contactDetails))

    }

    private fun showContactOptions(contactAccountId: Long) {
        // Like the contact confirmation sheet, the callback reports the captured contact id back
        // to the view model when an option is chosen.
        val dialog = navigator.bottomSheetFor(SheetDestination.ContactOption {
            viewModel.onContactOptionSelected(contactAccountId)
        })
        dialog.showSafely(childFragmentManager, null)
    }

    private fun showBlockTimeSheet(blockTime: Long) {
        // The block time is passed to the sheet unchanged.
        val dialog = navigator.bottomSheetFor(
            SheetDestination.BlockedAccount(blockTime)
        )
        dialog.showSafely(parentFragmentManager, null)
    }

    private fun showTooltip(anchor: View) {
        // Any tooltip still showing is closed before the next is built, so at most one is visible.
        // The new one is stored so it can be dismissed later.
        snackbar?.dismiss()

        snackbar = appSnackbar(anchor)
            .message(requireContext().getString(StringsR.string.home_tooltip_message))
            .informational()
            .dismissible()
            .show()
    }

    /**
     * verificationResult is the name of the verification error, or null when there was none; the
     * source is always HOME because both callers are on this screen.
     */
    private fun openPaymentVerification(
        uuid: String,
        contactId: Long,
        paymentId: String,
        verificationResult: String?
    ) {
        startActivity(
            navigator.intentFor(
                requireContext(),
                SettingsNavigation.ConfirmationOfPayee(
                    uuid,
                    SettingsNavigation.ConfirmationOfPayee.Source.HOME,
                    contactId,
                    paymentId,
                    verificationResult
                )
            )
        )
    }
}
