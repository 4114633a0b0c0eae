/*
 * Runs the instant top-up screen: a slider view for amount and method, a CVV entry panel, limit
 * and fee text, and a WebView that hosts the 3-D Secure step. User input from the slider and CVV
 * views is forwarded to InstantTopUpViewModel, and the activity renders the view model's flows
 * back onto the views in observeViewModel. Navigation events from the view model open other
 * screens through activity-result launchers, and their results are fed back into the view model.
 * The WebView reports a checkout redirect to the view model, and it checks the certificate of the
 * bundled 3-D Secure host before letting the page load. A single loading dialog is kept in a field
 * and shared by the dialog helpers, which create it, run its animation and dismiss it.
 */
package io.xyb.features.deposits.topup.instanttopup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.WindowInsetsCompat
import io.xyb.domainbanking.deposit.PreTopUpSourceType
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.R
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpViewModel.CvvEntry
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpViewModel.Navigation
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpViewModel.ThreeDSecure
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpViewModel.ViewEffect
import io.xyb.features.deposits.topup.instanttopup.TopUpLimitState.CustomerLimit
import io.xyb.features.deposits.topup.instanttopup.TopUpLimitState.TopUpLimit
import io.xyb.features.deposits.topup.instanttopup.cardnotsupported.CardNotSupportedFragmentArgs
import io.xyb.features.deposits.topup.instanttopup.feesbreakdown.VipTopUpFeesActivity
import io.xyb.features.deposits.topup.instanttopup.model.PreInstantTopUpModel
import io.xyb.features.deposits.topup.instanttopup.outcome.TopUpOutcomeFragmentArgs
import io.xyb.features.deposits.topup.instanttopup.outcome.model.Top11OutcomeModel
import io.xyb.features.deposits.topup.instanttopup.topupmethod.adddebitcard.AddDebitCardActivity
import io.xyb.features.deposits.topup.instanttopup.topupmethod.avscheck.A103AddressCheckActivity
import io.xyb.features.deposits.topup.instanttopup.topupmethod.changetopup.ChangeTopUpActivity
import io.xyb.features.deposits.topup.view.A98s11CvvEntryView
import io.xyb.features.deposits.view.TopUpSliderView
import io.xyb.libraries.core.base.registerOnBackPressedCallback
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import analytics.InAppTopUpAnalytics
import animations.R as AnimR
import cardlimit.MonthlyCardLimitDialog
import cvvverification.CvvVerificationDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInstantTopUpBinding
import dates.toDisplayDate
import deeplinks.DeepLink
import deeplinks.DeeplinkManager
import depositmodel.NewDepositInformationResponseModel
import designsystem.R as DesignR
import destinations.Destination
import destinations.DestinationIntentFactory
import errorscreen.ErrorScreen
import feebreakdown.FeesBreakdownDialog
import insets.InsetPadding
import loadingdialog.AnimatedLoadingDialog
import locale.LocaleManager
import navigator.Navigator
import platform.SdkVersionChecker
import security.SslCertificateVerifier
import snackbar.SnackbarStyle
import snackbar.showSnackbar
import textstyle.highlightText
import topupui.TextBreakdown
import topupui.TextColor
import topupui.TopUpMethod
import uiextensions.applyInsetPadding
import uiextensions.gone
import uiextensions.invisible
import uiextensions.resolveColor
import uiextensions.resolveLogo
import uiextensions.setVisible
import uiextensions.visible
import uiutils.hideKeyboard
import uiutils.hideKeyboardFrom
import uiutils.showSafely
import viewmodelfactory.FactoryViewModelLazy
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Hosts the top-up flow as a thin view layer: the decisions stay in the view model, and this class
 * only binds views, routes events and starts other activities.
 */
@AndroidEntryPoint
class InstantTopUpActivity : BaseInstantTopUpActivity() {

    /**
     * Checks the 3-D Secure page's certificate against a bundled certificate file in
     * onReceivedSslError.
     */
    @Inject
    lateinit var sslCertificateVerifier: SslCertificateVerifier

    @Inject
    lateinit var viewModelFactory: InstantTopUpViewModel.Factory

    @Inject
    lateinit var inAppTopUpAnalytics: InAppTopUpAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var localeManager: LocaleManager

    /**
     * Inflated on first access with no synchronisation, so it must only be read on the main
     * thread; onCreate touches it first through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityInstantTopUpBinding.inflate(layoutInflater) }

    /**
     * The factory lambda calls createViewModel, which reads the launch intent's extras, so those
     * extras decide the view model's initial state.
     */
    private val viewModel: InstantTopUpViewModel by FactoryViewModelLazy(
        { viewModelStore },
        InstantTopUpViewModel::class.qualifiedName,
        { createViewModel() },
    )

    override val isFullScreen: Boolean = true

    /**
     * Holds the one loading dialog shared by showLoadingDialog, showAnimatedDialog and
     * dismissDialog; null means no dialog is showing.
     */
    private var loadingDialog: AnimatedLoadingDialog? = null

    /**
     * Cleared by dispatchDeepLink so that finishing after a deep link skips the custom close
     * transition.
     */
    private var shouldAnimateExit: Boolean = true

    /**
     * Calls super first and then overrides the pending transition, so the close animation applies
     * to the finish that was just requested.
     */
    override fun finish() {
        super.finish()
        if (shouldAnimateExit) {
            overridePendingTransition(AnimR.anim.close_enter, AnimR.anim.close_exit)
        }
    }

    /**
     * The order of calls matters: the content view must be set before any binding view is
     * configured, and the CVV panel is moved off screen before the flows are collected, so a
     * visible CVV state can animate it in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A LayoutTransition animates the container's children when their visibility changes, for
        // example the limits view and the web view.
        binding.containerA98Activity.layoutTransition = LayoutTransition()
        setUpListeners()
        setUpToolbar(false)
        positionCvvOffscreen()
        setUpWebView()
        observeViewModel()
        setUpKeyboardInsets()
        // Back presses from the system go to the view model; the toolbar's navigation button calls
        // onBackPressed, which the dispatcher routes to this same callback.
        registerOnBackPressedCallback { viewModel.onBackNavigation() }
    }

    /**
     * Dismisses the shared loading dialog whenever the activity leaves the foreground, so a dialog
     * is never left on screen after returning.
     */
    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    /**
     * Slides the panel down by its own measured height and only hides it once the animation ends;
     * hiding it earlier would cut the slide short.
     */
    private fun animateCvvEntryOut() {
        ObjectAnimator.ofFloat(binding.cvvEntry, View.TRANSLATION_Y, binding.cvvEntry.height.toFloat()).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.cvvEntry.gone()
                    super.onAnimationEnd(animation)
                }
            })
            start()
        }
    }

    /**
     * Sets the panel's starting offset to the full screen height, so showCvvEntry can animate it
     * up to 0 from below the visible area.
     */
    private fun positionCvvOffscreen() {
        val displayMetrics = resources.displayMetrics
        binding.cvvEntry.translationY = displayMetrics.heightPixels.toFloat()
    }

    /**
     * Wires the slider and CVV views to the view model; initialise() runs only after the listener
     * is set, so any callback it fires reaches the view model.
     */
    private fun setUpListeners() {
        binding.topUpSliderView.apply {
            setListener(object : TopUpSliderView.TopUpSliderListener {
                // Hides the keyboard from the amount field before the view model reacts, so the
                // keyboard does not stay over the next state.
                override fun onAmountClicked() {
                    val activity = this@InstantTopUpActivity
                    hideKeyboardFrom(activity, findViewById<View>(R.id.editTextTopUpAmount))
                    viewModel.onAmountClicked()
                }

                override fun onFeeInfoClicked() {
                    viewModel.onFeeInfoClicked()
                }

                override fun onTopUpClicked() {
                    viewModel.onTopUpClicked()
                }

                override fun onKeyboardButtonClicked() {
                    val activity = this@InstantTopUpActivity
                    hideKeyboardFrom(activity, findViewById<View>(R.id.editTextTopUpAmount))
                    viewModel.onKeyboardButtonClicked()
                }

                override fun onKeypadDoneClicked() {
                    viewModel.onKeypadDoneClicked()
                }

                override fun onAmountChanged(amount: BigDecimal) {
                    viewModel.onAmountChanged(amount)
                }

                override fun onChangeMethodClicked() {
                    viewModel.onChangeMethodClicked()
                }

                override fun onAddDebitCardClicked() {
                    viewModel.onAddDebitCardClicked()
                }
            })
            initialise()
        }

        // Both CVV callbacks hide the keyboard after telling the view model, whether the panel was
        // closed or a full CVV was entered.
        binding.cvvEntry.setListener(object : A98s11CvvEntryView.CvvEntryListener {
            override fun onActionClicked() {
                val activity = this@InstantTopUpActivity
                activity.viewModel.onCvvEntryClosed()
                hideKeyboard(activity)
            }

            override fun onCvvComplete(cvv: String) {
                val activity = this@InstantTopUpActivity
                activity.viewModel.onCvvEntered(cvv)
                hideKeyboard(activity)
            }
        })
    }

    /**
     * With isLimit true the title is left empty, because the limits view supplies its own content;
     * otherwise the add-money title is shown.
     */
    private fun setUpToolbar(isLimit: Boolean) {
        binding.toolbar.apply {
            val activity = this@InstantTopUpActivity
            setTitle(if (isLimit) "" else activity.getString(DesignR.string.add_money_flow_title))
            setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    /**
     * Switches the toolbar into limit mode and shows the limits view; renderCustomerLimit calls
     * this for every case that has a limit.
     */
    private fun showTopUpLimits() {
        setUpToolbar(true)
        binding.topUpLimitsView.visible()
    }

    /**
     * Each flow is bound to one render method; isNewBalanceHidden goes to the slider's setter as it
     * is, since that setter takes the hidden state.
     */
    private fun observeViewModel() {
        collectFlow(viewModel.newBalance, ::showBalanceText)
        collectFlow(viewModel.minimumTopUpAmount, ::setMinimumTopUpAmount)
        collectFlow(viewModel.threeDSecure, ::handleThreeDSecure)
        collectFlow(viewModel.amountCurrency, ::setCurrencyAndAmount)
        collectFlow(viewModel.isTopUpButtonEnabled, ::setTopUpButtonEnabled)
        collectFlow(viewModel.topUpLimit, ::handleTopUpLimit)
        collectFlow(viewModel.topUpMethod, ::handleTopUpMethod)
        collectFlow(viewModel.sliderTopUpAmount, ::setSliderAmount)
        collectFlow(viewModel.viewEffect, ::handleViewEffect)
        collectFlow(viewModel.customerLimit, ::renderCustomerLimit)
        collectFlow(viewModel.cvvEntry, ::handleCvvEntry)
        collectFlow(viewModel.feeType, ::showFeeType)
        collectFlow(viewModel.hasExpiredCard, ::setExpiredCardVisible)
        collectFlow(viewModel.isInitialState, ::setTopUpInitialState)
        collectFlow(viewModel.isFeeVisible, ::setFeeVisible)
        collectFlow(viewModel.isAmountEntryEnabled, ::setTopUpEnabledState)
        collectFlow(viewModel.isLoading, ::setLoaderVisible)
        collectFlow(viewModel.isNewBalanceHidden) { isHidden ->
            binding.topUpSliderView.setNewBalanceVisibility(isHidden)
        }
        collectFlow(viewModel.navigation, ::handleNavigation)
        collectFlow(viewModel.isAmountValid, ::setSubmitEnabled)
        collectFlow(viewModel.showChooseTopUp, ::setMethodChooserVisible)
        collectFlow(viewModel.showSliderProgress, ::startSliderProgress)
    }

    /**
     * Only a true value does anything: the slider is shown with the cursor and top-up button
     * disabled and the error text cleared, and a false value leaves the views as they are.
     */
    private fun setTopUpInitialState(customerDetails: Boolean) {
        if (customerDetails) {
            binding.topUpSliderView.apply {
                setIsTopUpAmountCursorEnabled(false)
                setIsTopUpButtonEnabled(false)
                hideErrorText()
                visible()
            }
        }
    }

    /**
     * Two one-off effects: a failure snackbar anchored to the root container, or the shared error
     * screen.
     */
    private fun handleViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            ViewEffect.ShowFailureSnackbar -> {
                val activity = this@InstantTopUpActivity
                showSnackbar(
                    activity.binding.containerA98Activity,
                    activity.getString(DesignR.string.a98_top11_failure_snackbar_title),
                    activity.getString(DesignR.string.a98_top11_failure_snackbar_message),
                    SnackbarStyle.FAILURE
                )
            }
            ViewEffect.ShowErrorScreen -> ErrorScreen.show(this@InstantTopUpActivity)
        }
    }

    /**
     * Sets up the WebView for the 3-D Secure page with JavaScript on and focus enabled, so its
     * form fields can take keyboard input. The client tracks every load error and handles
     * certificate errors and the checkout redirect.
     */
    private fun setUpWebView() {
        binding.webView.apply {
            val webViewRef = this
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.javaScriptEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {

                // This older overload is the one the platform calls on releases before the
                // request-based overload below; both send the description and code to analytics.
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    inAppTopUpAnalytics.trackWebViewError(description, errorCode)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // error may be null, in which case the tracked description is the string
                    // "null" and the code is null.
                    inAppTopUpAnalytics.trackWebViewError(error?.description.toString(), error?.errorCode)
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    inAppTopUpAnalytics.trackWebViewError(errorResponse?.reasonPhrase, errorResponse?.statusCode)
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                // Every certificate error is tracked first. Custom handling applies only while the
                // current page URL starts with ACS_HOST; any other page falls through to the
                // default handling, which cancels the load.
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    inAppTopUpAnalytics.trackWebViewError(error.toString(), null)
                    if (view?.url?.startsWith(ACS_HOST) == true) {
                        // The 3-D Secure page may only go on if its certificate matches the bundled one
                        error?.certificate?.let { certificate ->
                            if (sslCertificateVerifier.verify(certificate, CERT_FILE_NAME)) {
                                // Tracks that the error was passed over before proceeding, so each
                                // load the bundled certificate allowed is recorded separately from
                                // the error itself.
                                this@InstantTopUpActivity.inAppTopUpAnalytics.trackSslErrorBypassed(error.toString(), null)
                                handler?.proceed()
                            } else {
                                // On a mismatch the load is cancelled, the WebView is hidden and
                                // the view model is told, so the user never sees the page that
                                // failed the check.
                                handler?.cancel()
                                webViewRef.setVisible(false)
                                viewModel.onSslVerificationFailed()
                            }
                        } ?: run {
                            // With no certificate attached to the error there is nothing to
                            // verify, so the page is hidden and the failure is reported, as with a
                            // mismatch.
                            webViewRef.setVisible(false)
                            viewModel.onSslVerificationFailed()
                        }
                    } else {
                        super.onReceivedSslError(view, handler, error)
                    }
                }

                // Only the string overload is overridden; the platform's default request-based
                // overload delegates to it, so both paths reach this check.
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    // Returning false for a URL that does not parse lets the WebView load it as
                    // usual instead of failing here.
                    val rUrl = try {
                        URL(url)
                    } catch (e: MalformedURLException) {
                        return false
                    }

                    // Only the path is compared, so any host or query string matches: a redirect
                    // whose path is TOP_UP_SUCCESS_BACKEND_ROUTE followed by any suffix goes to
                    // the view model, and returning true stops the WebView from loading it.
                    if (rUrl.path.startsWith(TOP_UP_SUCCESS_BACKEND_ROUTE)) {
                        viewModel.onCheckoutRedirect(rUrl)
                        return true
                    }

                    return false
                }
            }
        }
    }

    /**
     * NoLimit only sets the slider's bounds; every limit case switches to the limits view and
     * passes the current locale so the amounts are formatted for it.
     */
    private fun renderCustomerLimit(limit: CustomerLimit) {
        when (limit) {
            is CustomerLimit.NoLimit -> binding.topUpSliderView.apply {
                setMinimumTopUp(limit.minimum)
                setMaximumTopUp(limit.maximum)
            }

            is CustomerLimit.PerTransactionLimit -> {
                showTopUpLimits()
                binding.topUpLimitsView.showPerTransactionLimit(limit, localeManager.currentLocale())
            }

            is CustomerLimit.DailyLimit -> {
                showTopUpLimits()
                binding.topUpLimitsView.showDailyLimit(limit, localeManager.currentLocale())
            }

            is CustomerLimit.MonthlyLimit -> {
                showTopUpLimits()
                binding.topUpLimitsView.showMonthlyLimit(limit, localeManager.currentLocale())
            }
        }
    }

    /**
     * Pads the root container for the system bars; applyInsetPadding supplies the padding the view
     * had at first, so insets are added to that base instead of piling up.
     */
    private fun setUpKeyboardInsets() {
        binding.containerA98Activity.applyInsetPadding { v, windowInsets, initialPadding ->
            applyWindowInsets(v, windowInsets, initialPadding)
        }
    }

    /**
     * Hidden slides the panel out and Visible fills it in and slides it in; the panel's visibility
     * follows the view model's state only.
     */
    private fun handleCvvEntry(visibility: CvvEntry) {
        when (visibility) {
            CvvEntry.Hidden -> animateCvvEntryOut()
            is CvvEntry.Visible -> showCvvEntry(visibility)
        }
    }

    /**
     * Only the top and bottom system-bar insets are added; the left and right padding stay at
     * their first values. For example, a top padding of 16 px with a 24 px status bar becomes 40
     * px.
     */
    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: InsetPadding,
    ) {
        val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            initialPadding.left,
            windowInsets.top + initialPadding.top,
            initialPadding.right,
            windowInsets.bottom + initialPadding.bottom
        )
    }

    /**
     * Cases that return text hand it to setCostText at the end. Cases that set up the slider
     * themselves (promo, hidden, detailed) return null, so setCostText is skipped and the fee info
     * is turned off for them.
     */
    private fun showFeeType(feeDetails: FeeType) {
        val text = when (feeDetails) {
            FeeType.Free -> SpannedString(getString(DesignR.string.top_up_fee_zero))

            FeeType.Standard -> SpannedString(getString(DesignR.string.top_up_fee))

            FeeType.Premium -> SpannedString(getString(DesignR.string.top_up_fee_premium))

            FeeType.TransferFeesPromo -> {
                disableFeeInfo()
                binding.topUpSliderView.apply {
                    applyFeeConstraints()
                    setFeeText(getString(DesignR.string.top11_with_transfer_fees_promo_text), DesignR.color.c60)
                }
                null
            }
            FeeType.Hidden -> {
                disableFeeInfo()
                binding.topUpSliderView.showCostOnly()
                null
            }

            is FeeType.Detailed -> {
                disableFeeInfo()
                binding.topUpSliderView
                    .setFeeAndCostText(feeDetails.fee, feeDetails.cost)
                null
            }

            is FeeType.Fixed -> feeDetails.amount.let {
                // highlightText marks the fixed amount inside the formatted sentence, and the
                // percentage case below does the same with the percent value.
                highlightText(this, it, getString(DesignR.string.a98_deposit_selection_fixed_fee, it))
            }

            is FeeType.Percent -> feeDetails.percentage.let {
                highlightText(this, it, getString(DesignR.string.a98_deposit_selection_percent_fee, it))
            }

            is FeeType.Text -> SpannedString(
                getString(DesignR.string.top11_premium_amount_fee_free, feeDetails.amount)
            )
        }

        text?.let { binding.topUpSliderView.setCostText(it) }
    }

    /**
     * The loading dialog is dismissed first so it does not cover the page; the toolbar switches to
     * an empty title with a close icon while the page loads.
     */
    private fun loadThreeDSecurePage(url: String) {
        dismissDialog()
        binding.toolbar.apply {
            setTitle("")
            setNavigationIcon(DesignR.drawable.ic_cross_blue_25_dp)
        }
        binding.webView.visible()
        binding.webView.loadUrl(url)
    }

    private fun setExpiredCardVisible(visibility: Boolean) {
        binding.topUpSliderView.setIsExpiredCardTextVisible(visibility)
    }

    /**
     * Waits for the dialog animation to end before launching the address check. The "cvv" and
     * "topupamount" keys are the same strings as TOP_UP_DEEP_LINK_CVV and TOP_UP_DEEP_LINK_AMOUNT,
     * which applyDepositResult reads back, so they must stay in step.
     */
    private fun showDetailsDialog(navDetails: Navigation.DetailsDialog) {
        showAnimatedDialog(null) {
            val activity = this@InstantTopUpActivity
            val bundle = Bundle().apply {
                putString("arg_card_number", navDetails.cardNumber)
                putString("arg_card_id", navDetails.cardId)
            }
            val otherBundle = Bundle().apply {
                putString("cvv", navDetails.cvv)
                putString("topupamount", navDetails.topUpAmount)
            }
            val intent = A103AddressCheckActivity.newIntent(activity, bundle, otherBundle, navDetails.addressDetails)
            addressCheckLauncher.launch(intent)
        }
    }

    /**
     * The fee info is turned off whether the fee is shown or hidden.
     */
    private fun setFeeVisible(visibility: Boolean) {
        binding.topUpSliderView.setFeeVisible(visibility)
        disableFeeInfo()
    }

    /**
     * When amount entry is enabled the toolbar shows a close icon; when it is disabled the cursor
     * is reset first and a back icon is shown.
     */
    private fun setTopUpEnabledState(enabledState: Boolean) {
        if (enabledState) {
            binding.topUpSliderView.apply {
                setIsTopUpAmountCursorEnabled(true)
                setIsKeyboardEnabled(true)
            }
            binding.toolbar.setNavigationIcon(DesignR.drawable.ic_cross_blue_25_dp)
        } else {
            binding.topUpSliderView.apply {
                resetAmountCursor()
                setIsTopUpAmountCursorEnabled(false)
                setIsKeyboardEnabled(false)
            }
            binding.toolbar.setNavigationIcon(DesignR.drawable.ic_back_primary_dark_25_dp)
        }
    }

    /**
     * Colours default to WARNING, which every limit and renewal message uses; only the plain
     * balance text passes NORMAL.
     */
    private fun showNewBalance(
        amountWithCurrency: SpannedString,
        color: TextColor = TextColor.WARNING,
    ) {
        binding.topUpSliderView.apply {
            setNewBalanceText(amountWithCurrency)
            setNewBalanceTextColor(context.resolveColor(color.newBalanceColor))
            setTopUpAmountColor(context.resolveColor(color.amountColor))
            setTopUpAmountHighlightColor(
                context.resolveColor(color.amountHighlightColor)
            )
        }
    }

    /**
     * Looks up the loader by its "root_loader" tag inside the root container; if no view carries
     * that tag, the call does nothing.
     */
    private fun setLoaderVisible(visibility: Boolean) {
        binding.containerA98Activity.findViewWithTag<ProgressBar>("root_loader")?.setVisible(visibility)
    }

    /**
     * Switches between the valid and invalid amount styles and enables the keypad Done button only
     * for a valid amount.
     */
    private fun setSubmitEnabled(submitEnabled: Boolean) {
        binding.topUpSliderView.apply {
            if (submitEnabled) showValidAmountState() else showInvalidAmountState()
            setIsKeypadDoneButtonEnabled(submitEnabled)
        }
    }

    /**
     * Maps each navigation event to one screen or result. Cancelled returns the activity's own
     * launch intent as result data, Success returns no data, and Home starts the home screen
     * without finishing this one.
     */
    private fun handleNavigation(navigation: Navigation) {
        val activity = this@InstantTopUpActivity
        when (navigation) {
            is Navigation.Close -> finish()

            is Navigation.Cancelled -> {
                setResult(RESULT_CANCELED, intent)
                finish()
            }

            is Navigation.Success -> {
                setResult(RESULT_OK)
                finish()
            }

            is Navigation.Home -> {
                val intent = activity.navigator.intentFor(activity, Destination.Home())
                startActivity(intent)
            }

            is Navigation.Fees -> startActivity(VipTopUpFeesActivity.newIntent(activity))

            is Navigation.ChangeTopUp -> activity.openChangeTopUp(navigation)

            is Navigation.NotSupported -> openCardNotSupported(navigation)

            is Navigation.DetailsDialog -> showDetailsDialog(navigation)

            is Navigation.DeepLink -> activity.dispatchDeepLink(navigation.deepLink)

            is Navigation.DeepLinkSuccess -> activity.dispatchDeepLink(navigation.deepLink)

            is Navigation.AddDebitCard -> {
                val intent = AddDebitCardActivity.newIntent(
                    activity,
                    navigation.source,
                )
                activity.topUpResultLauncher.launch(intent)
            }

            is Navigation.MonthlyLimit -> showMonthlyLimit(navigation.limit)

            is Navigation.FeesBreakdown -> showFeeBreakdown(navigation.breakdown)

            is Navigation.CvvVerification -> showCvvVerificationDialog(navigation.cvv)

            is Navigation.Outcome -> openOutcomeScreen(navigation.outcomeModel)

            is Navigation.Support -> openSupportScreen()

            is Navigation.Review -> openReviewScreen()
        }
    }

    /**
     * Opens AddMoneyActivity at the card-not-supported destination of its navigation graph;
     * cardNotSupportedLauncher passes the result code back to the view model.
     */
    private fun openCardNotSupported(navigation: Navigation.NotSupported) {
        dismissDialog()
        val bundle = CardNotSupportedFragmentArgs.Builder(navigation.cardId, navigation.cardNumber, navigation.cardBrand)
            .setTopUpAmount(navigation.topUpAmount)
            .build()
            .toBundle()
        val intent = NavigationIntentBuilder(this, AddMoneyActivity::class.java)
            .setGraph(R.navigation.add_money_navigation)
            .setArguments(bundle)
            .setStartDestination(R.id.cardNotSupportedFragment)
            .build()
        cardNotSupportedLauncher.launch(intent)
    }

    /**
     * The new balance is highlighted inside its sentence and shown in the normal colour.
     */
    private fun showBalanceText(newBalance: String) {
        showNewBalance(
            highlightText(this, newBalance, getString(DesignR.string.top11_balance_text, newBalance)),
            TextColor.NORMAL
        )
    }

    /**
     * The chosen method comes back through topUpResultLauncher into handleTopUpResult; the open
     * transition is set right after the launch so it applies to that start.
     */
    private fun openChangeTopUp(navigation: Navigation.ChangeTopUp) {
        val intent = ChangeTopUpActivity.newIntent(
            this,
            navigation.selectedMethod,
            navigation.depositInformation,
        )
        topUpResultLauncher.launch(intent)
        overridePendingTransition(AnimR.anim.open_enter, AnimR.anim.open_exit)
    }

    /**
     * Fills in the card details before the panel becomes visible, then animates it from its
     * off-screen offset to 0.
     */
    private fun showCvvEntry(visibility: CvvEntry.Visible) {
        binding.cvvEntry.apply {
            setLast4digits(visibility.last4digits)
            setIsAmex(visibility.isAmex)
            visible()
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f).start()
        }
    }

    /**
     * The method chooser and the selected-method row are mutually exclusive: showing one hides the
     * other.
     */
    private fun setMethodChooserVisible(visibility: Boolean) {
        binding.topUpSliderView.apply {
            setIsChooseMethodVisible(visibility)
            setIsMethodSelectedVisible(!visibility)
        }
    }

    private fun openSupportScreen() {
        startActivity(
            navigator.intentFor(
                this,
                Destination.Support()
            )
        )
    }

    /**
     * Only a true value starts the animation; false does not stop a running one.
     */
    private fun startSliderProgress(visibility: Boolean) {
        if (visibility) {
            binding.topUpSliderView.startProgressAnimation()
        }
    }

    /**
     * Formats the amount into the given string resource and highlights it, using the default
     * WARNING colour.
     */
    private fun showAmountMessage(amount: String, stringId: Int) {
        showNewBalance(
            highlightText(this, amount, getString(stringId, amount))
        )
    }

    private fun setMinimumTopUpAmount(minimumTopUp: BigDecimal) {
        binding.topUpSliderView.setMinimumTopUp(minimumTopUp)
    }

    /**
     * Skips the dialog while finishing; confirming it tells the view model.
     */
    private fun showMonthlyLimit(limit: String) {
        if (!isFinishing) {
            val dialog = MonthlyCardLimitDialog.newInstance(limit)
            dialog.setOnConfirmListener {
                viewModel.onMonthlyLimitConfirmed()
            }
            showSafely(dialog, supportFragmentManager, null)
        }
    }

    /**
     * Url loads the 3-D Secure page and Done hides the WebView and restores the toolbar.
     */
    private fun handleThreeDSecure(event: ThreeDSecure) {
        when (event) {
            is ThreeDSecure.Url -> loadThreeDSecurePage(event.url)
            is ThreeDSecure.Done -> resetToWebView()
        }
    }

    /**
     * The pair holds the amount text first and the currency symbol second.
     */
    private fun setCurrencyAndAmount(currencyDetail: Pair<String, String>) {
        binding.topUpSliderView.apply {
            setCurrencySymbol(currencyDetail.second)
            setEditTextTopUpAmount(currencyDetail.first)
        }
    }

    /**
     * The renewal date is formatted with toDisplayDate and placed in the hint together with the
     * amount.
     */
    private fun showRenewalMessage(amount: String, endDate: Date) {
        val text = getString(
            DesignR.string.top11_renewal_amount_hint,
            amount,
            endDate.toDisplayDate()
        )
        showNewBalance(highlightText(this, amount, text))
    }

    private fun setTopUpButtonEnabled(visibility: Boolean) {
        binding.topUpSliderView.setIsTopUpButtonEnabled(visibility)
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a step is running; it is stored in
     * loadingDialog so later calls reuse and dismiss the same instance.
     */
    private fun showLoadingDialog() {
        if (!isFinishing) {
            loadingDialog = AnimatedLoadingDialog.newInstance().apply {
                isCancelable = false
                showSafely(this, supportFragmentManager, null)
            }
        }
    }

    /**
     * The three Remaining cases differ only in the hint string for their period, and both Renewal
     * cases share the same renewal message.
     */
    private fun handleTopUpLimit(topUpLimitDetails: TopUpLimit) {
        when (topUpLimitDetails) {
            is TopUpLimit.TransactionRemaining -> showAmountMessage(
                topUpLimitDetails.amount,
                DesignR.string.top11_remaining_transaction_limit_hint
            )

            is TopUpLimit.DailyRemaining -> showAmountMessage(
                topUpLimitDetails.amount,
                DesignR.string.top11_remaining_day_limit_hint
            )

            is TopUpLimit.MonthlyRemaining -> showAmountMessage(
                topUpLimitDetails.amount,
                DesignR.string.top11_remaining_month_limit_hint
            )

            is TopUpLimit.MonthlyRenewal -> showRenewalMessage(
                topUpLimitDetails.amount, topUpLimitDetails.renewalDate
            )

            is TopUpLimit.DailyRenewal -> showRenewalMessage(
                topUpLimitDetails.amount, topUpLimitDetails.renewalDate
            )
        }
    }

    /**
     * The CVV is captured in the confirm listener and handed back to the view model only when the
     * user confirms.
     */
    private fun showCvvVerificationDialog(cvv: String) {
        if (!isFinishing) {
            val dialog = CvvVerificationDialog()
            dialog.setOnConfirmListener { viewModel.onCvvVerificationConfirmed(cvv) }
            showSafely(dialog, supportFragmentManager, null)
        }
    }

    /**
     * A name resource takes priority; without one, the card number is formatted into the
     * card-number string.
     */
    private fun handleTopUpMethod(topUpMethod: TopUpMethod) {
        val activity = this@InstantTopUpActivity
        binding.topUpSliderView.apply {
            setTopUpMethodLogo(context.resolveLogo(topUpMethod.logoRes))
            val name = topUpMethod.nameRes?.let { activity.getString(it) }
                ?: activity.getString(DesignR.string.top_up_method_card_number, topUpMethod.cardNumber)
            setTopUpMethodNameOrCardNumber(name)
        }
    }

    private fun setSliderAmount(amount: BigDecimal) {
        binding.topUpSliderView.setSliderTopUpAmount(amount)
    }

    private fun showFeeBreakdown(feeTextBreakdown: TextBreakdown) {
        if (!isFinishing) {
            showSafely(FeesBreakdownDialog(feeTextBreakdown), supportFragmentManager, null)
        }
    }

    /**
     * Dismisses the loading dialog, then opens AddMoneyActivity at the outcome destination;
     * outcomeLauncher passes the result code to the view model.
     */
    private fun openOutcomeScreen(top11OutcomeModel: Top11OutcomeModel) {
        dismissDialog()
        val bundle = TopUpOutcomeFragmentArgs.Builder(top11OutcomeModel)
            .build()
            .toBundle()
        val intent = NavigationIntentBuilder(this, AddMoneyActivity::class.java)
            .setGraph(R.navigation.add_money_navigation)
            .setArguments(bundle)
            .setStartDestination(R.id.topUpOutcomeFragment)
            .build()
        outcomeLauncher.launch(intent)
    }

    /**
     * fallbackLauncher ignores the result code and data and only tells the view model that the
     * review screen returned.
     */
    private fun openReviewScreen() {
        val intent = navigator.intentFor(this, Destination.Review(Destination.Review.Mode.TopUp(true)))
        fallbackLauncher.launch(intent)
    }

    /**
     * Runs when the view model is first created. The typed getSerializableExtra is used from
     * Tiramisu on, and the deprecated form with a safe cast below it, so a missing or mistyped
     * extra becomes null. Missing booleans default to false.
     */
    private fun createViewModel(): InstantTopUpViewModel {
        val factory = viewModelFactory
        val isFxTopUp = intent.getBooleanExtra(EXTRA_IS_FX_TOP_UP, false)
        val preTopUpModel = if (SdkVersionChecker.isTiramisuOrAbove()) {
            intent.getSerializableExtra(EXTRA_PRE_TOP_UP_MODEL, PreInstantTopUpModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_PRE_TOP_UP_MODEL) as? PreInstantTopUpModel
        }
        val depositInformation = if (SdkVersionChecker.isTiramisuOrAbove()) {
            intent.getSerializableExtra(NEW_DEPOSIT_INFO, NewDepositInformationResponseModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(NEW_DEPOSIT_INFO) as? NewDepositInformationResponseModel
        }
        return factory.create(
            isFxTopUp,
            preTopUpModel,
            depositInformation,
            intent.getBooleanExtra(EXTRA_IS_FIRST_TOP_UP, false)
        )
    }

    /**
     * All launchers are registered as property initialisers, which run at construction, before the
     * activity is started; registering after that point is not allowed.
     */
    private val topUpResultLauncher =
        registerForActivityResult(StartActivityForResult()) { handleTopUpResult(it.resultCode, it.data) }

    private val addressCheckLauncher =
        registerForActivityResult(StartActivityForResult()) { applyDepositResult(it.resultCode, it.data) }

    private val cardNotSupportedLauncher =
        registerForActivityResult(StartActivityForResult()) { viewModel.onCardNotSupportedResult(it.resultCode) }

    private val outcomeLauncher =
        registerForActivityResult(StartActivityForResult()) { viewModel.onOutcomeResult(it.resultCode) }

    private val fallbackLauncher =
        registerForActivityResult(StartActivityForResult()) { viewModel.onReviewResult() }

    /**
     * Only a RESULT_OK with data is applied. The deposit information is set first, then the
     * amount, then the CVV. A missing amount becomes BigDecimal("0.00"); a present amount must be
     * a plain decimal string, or BigDecimal's constructor throws.
     */
    private fun applyDepositResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            val response = if (SdkVersionChecker.isTiramisuOrAbove()) {
                data.getSerializableExtra(NEW_DEPOSIT_INFO, NewDepositInformationResponseModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra(NEW_DEPOSIT_INFO) as? NewDepositInformationResponseModel
            }

            val bundle = data.getBundleExtra(TOP_UP_DEEP_LINK_BUNDLE)
            val amount = bundle?.getString(TOP_UP_DEEP_LINK_AMOUNT) ?: "0.00"
            val cvv = bundle?.getString(TOP_UP_DEEP_LINK_CVV) ?: ""

            viewModel.apply {
                setDepositInformation(response)
                onAmountChanged(BigDecimal(amount))
                onCvvEntered(cvv)
            }
        }
    }

    /**
     * CANCELED forwards the optional bank-transfer flag, which defaults to false. OK passes the
     * deposit information, or null when no data came back. RESULT_ADD_MONEY_CANCELLED is handled
     * as a card-not-supported result, and any other code is ignored.
     */
    private fun handleTopUpResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_CANCELED -> {
                val result = data?.getBooleanExtra(RESULT_PRESSED_BANK_TRANSFER, false) ?: false
                viewModel.onTopUpMethodCancelled(result)
            }
            RESULT_OK -> {
                val response = if (data == null) {
                    null
                } else if (SdkVersionChecker.isTiramisuOrAbove()) {
                    data.getSerializableExtra(NEW_DEPOSIT_INFO, NewDepositInformationResponseModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra(NEW_DEPOSIT_INFO) as? NewDepositInformationResponseModel
                }
                viewModel.setDepositInformation(response)
            }
            RESULT_ADD_MONEY_CANCELLED -> viewModel.onCardNotSupportedResult(RESULT_ADD_MONEY_CANCELLED)
        }
    }

    /**
     * Clearing the reference means the next showAnimatedDialog creates a new dialog instead of
     * using one that was dismissed.
     */
    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Hides the keyboard from the WebView before making it invisible, and puts back the add-card
     * title and the back icon.
     */
    private fun resetToWebView() {
        val activity = this@InstantTopUpActivity
        dismissDialog()
        hideKeyboardFrom(activity, activity.binding.webView)
        activity.binding.toolbar.apply {
            setTitle(activity.getString(DesignR.string.top11_with_add_debit_card_text))
            setNavigationIcon(DesignR.drawable.ic_back_primary_dark_25_dp)
        }
        activity.binding.webView.invisible()
    }

    /**
     * Looks up the fee text and info icon by id across the whole activity and makes the fee text
     * not clickable and the icon invisible, keeping its space in the layout.
     */
    private fun disableFeeInfo() {
        requireViewById<View>(R.id.tvCost).isClickable = false
        requireViewById<View>(R.id.imageViewFeeInfo).invisible()
    }

    /**
     * After the success animation, sets RESULT_OK and turns off the exit animation before the deep
     * link manager takes over.
     */
    private fun dispatchDeepLink(deepLink: DeepLink) {
        val activity = this@InstantTopUpActivity
        activity.showAnimatedDialog(AnimatedLoadingDialog.AnimationType.SUCCESS) {
            setResult(RESULT_OK)
            this@InstantTopUpActivity.shouldAnimateExit = false
            deeplinkManager.handle(deepLink)
        }
    }

    /**
     * Creates the shared dialog only when none exists. If the activity is finishing, no dialog is
     * created, loadingDialog stays null and the callback never runs.
     */
    private fun showAnimatedDialog(
        animationType: AnimatedLoadingDialog.AnimationType?,
        dialogDismissCallback: () -> Unit
    ) {
        if (loadingDialog == null) {
            showLoadingDialog()
        }
        loadingDialog?.showAnimation(animationType, 1500L) {
            dialogDismissCallback()
        }
    }

    companion object Launcher : DestinationIntentFactory<Destination.InstantTopUp> {

        /**
         * The same key carries the deposit information both in launch intents and in result data,
         * so createViewModel and the result handlers read it the same way.
         */
        private const val NEW_DEPOSIT_INFO = "new_deposit_information_response_model"
        const val RESULT_PRESSED_BANK_TRANSFER = "result_pressed_bank_transfer"
        /**
         * A custom result code, distinct from the platform's RESULT_OK and RESULT_CANCELED, that
         * handleTopUpResult checks for.
         */
        const val RESULT_ADD_MONEY_CANCELLED = 123
        const val EXTRA_IS_FX_TOP_UP = "extra_is_fx_topup"
        const val EXTRA_PRE_TOP_UP_MODEL = "extra_pre_top_up_model"
        const val EXTRA_IS_FIRST_TOP_UP = "extra_is_first_topup"
        const val TOP_UP_DEEP_LINK_AMOUNT = "topupamount"
        const val TOP_UP_DEEP_LINK_CVV = "cvv"
        const val TOP_UP_DEEP_LINK_BUNDLE = "extra_top_up_info"
        private const val ACS_HOST = "https://acs2.seb.lv"
        private const val CERT_FILE_NAME = "acs2-seb-lv.crt"
        private const val TOP_UP_SUCCESS_BACKEND_ROUTE =
            "/example-api-0.1/integrations/checkout/"

        /**
         * Builds result data for this screen: the deposit information under NEW_DEPOSIT_INFO and
         * the amount/CVV bundle under TOP_UP_DEEP_LINK_BUNDLE, the keys applyDepositResult reads.
         */
        fun buildResultIntent(
            context: Context,
            topUpInfo: Bundle?,
            depositInformationResponseModel: NewDepositInformationResponseModel
        ): Intent {
            return Intent(context, InstantTopUpActivity::class.java).apply {
                putExtra(NEW_DEPOSIT_INFO, depositInformationResponseModel)
                putExtra(TOP_UP_DEEP_LINK_BUNDLE, topUpInfo)
            }
        }

        /**
         * Every extra is always put, even when null or false; createViewModel treats a null model
         * as absent and false as the default.
         */
        fun buildIntent(
            context: Context,
            depositInfo: NewDepositInformationResponseModel? = null,
            isFXTopUp: Boolean = false,
            preTopUpModel: PreInstantTopUpModel? = null,
            isFirstTopUp: Boolean = false,
        ): Intent {
            return Intent(context, InstantTopUpActivity::class.java).apply {
                putExtra(NEW_DEPOSIT_INFO, depositInfo)
                putExtra(EXTRA_IS_FX_TOP_UP, isFXTopUp)
                putExtra(EXTRA_PRE_TOP_UP_MODEL, preTopUpModel)
                putExtra(EXTRA_IS_FIRST_TOP_UP, isFirstTopUp)
            }
        }

        /**
         * Builds a pre-top-up model only when the destination's source type maps to a
         * PreTopUpSourceType; otherwise the intent carries only the first-top-up flag.
         */
        override fun createIntent(
            context: Context,
            key: Destination.InstantTopUp
        ): Intent {
            return PreTopUpSourceType.from(key.sourceType)?.let { type ->
                val model =
                    PreInstantTopUpModel(key.amount, key.currency, key.sourceId, type)
                buildIntent(context, preTopUpModel = model, isFirstTopUp = key.isFirstTopUp)
            } ?: buildIntent(context, isFirstTopUp = key.isFirstTopUp)
        }
    }

}
