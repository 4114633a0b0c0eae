/*
 * Entry activity that holds the splash screen, routes the incoming intent and then drives a
 * launcher navigation graph from events that LauncherSharedViewModel emits. onCreate installs the
 * splash first. initialiseContent then either hands a deep link to DeepLinkManager and finishes,
 * or inflates the layout, subscribes to the shared view model's streams and starts it. Each
 * Navigation event either resets the graph's start destination, navigates inside the current
 * graph, or starts another activity and finishes this one. Session initialisation waits for the
 * install referrer connection to report back, and a dismiss view effect starts an update check
 * whose listener lives in a field.
 */
package io.xyb.features.launcher

import analytics.PrivacyModeSource
import analytics.SettingsAnalytics
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.FrameLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.NavHostFragment
import buildinfo.BuildInfo
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import customersupport.DixaConfig
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLink
import deeplink.DeepLinkManager
import entitlement.EntitlementErrorReason
import home.HomePreferences
import io.xyb.features.launcher.LauncherSharedViewModel.Navigation
import io.xyb.features.launcher.LauncherSharedViewModel.ViewEffect
import io.xyb.features.launcher.forceupdate.ForceUpdateArgs
import io.xyb.features.launcher.login.login.LoginArgs
import io.xyb.features.launcher.login.onhold.AccountOnHoldActivity
import io.xyb.features.launcher.maintenance.MaintenanceArgs
import io.xyb.features.launcher.models.MaintenanceModel
import io.xyb.features.launcher.models.PasscodeState
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.IntentCreator
import navigation.SettingsNavigation
import navigator.Navigator
import preference.update
import routing.safeNavigate
import session.Inquiry
import ui.doOnInsetsChanged
import viewmodel.KeyedViewModelLazy

@AndroidEntryPoint
class LauncherActivity : BaseLauncherActivity() {
    /**
     * Builds the intents other screens use to reach this activity. The reopen and clear-all
     * intents carry ARG_REOPEN_LAUNCHER, which stops the launch from counting as a fresh app
     * start. The force-update intent does not carry it.
     */
    companion object IntentFactory : IntentCreator<SettingsNavigation.Launcher> {
        /**
         * Passed with the update flow in startUpdateFlow.
         */
        private const val REQUEST_CODE_UPDATE_APP = 533
        /**
         * When true, setupNavigationObservers skips viewModel.onAppLaunched, and the value is
         * passed to sharedViewModel.start.
         */
        private const val ARG_REOPEN_LAUNCHER = "arg_reopen_launcher"
        /**
         * Set only by buildForceUpdateIntent and read back by isForceUpdateIntent when the session
         * is initialised.
         */
        private const val ACTION_FORCE_UPDATE = "action.FORCE_UPDATE"

        /**
         * Returns null outside debug builds, when either extra is missing, or when either array is
         * empty after nulls are filtered out, so callers treat null as "no overrides".
         */
        private fun Intent.extractFeatureFlags(): Map<String, String>? {
            if (!BuildInfo.isDebugBuild()) return null
            val keys = getStringArrayExtra("FEATURE_FLAG_KEYS")?.filterNotNull()
            val values = getStringArrayExtra("FEATURE_FLAG_VALUES")?.filterNotNull()
            if (keys.isNullOrEmpty() || values.isNullOrEmpty()) return null

            // Pairs by position after null filtering, so keys ["a","b"] with values ["1","2"] give
            // {a=1, b=2}. A later duplicate key overwrites the earlier one.
            return keys.withIndex().associate { (index, key) -> key to values[index] }
        }

        /**
         * The when is exhaustive over the three Launcher modes, so adding a mode makes this fail
         * to compile until it is mapped.
         */
        override fun createIntent(context: Context, key: SettingsNavigation.Launcher): Intent = when (key.mode) {
            SettingsNavigation.Launcher.Mode.CLEAR_ALL_AND_START -> buildClearAllIntent(context)
            SettingsNavigation.Launcher.Mode.NO_RESPONSE -> buildReopenIntent(context)
            SettingsNavigation.Launcher.Mode.FORCE_UPDATE -> buildForceUpdateIntent(context)
        }

        /**
         * Opens the launcher graph at startFragment inside the existing task rather than
         * restarting the app.
         */
        private fun buildReopenIntent(context: Context) =
            NavigationIntentBuilder(context, LauncherActivity::class.java)
                .setGraph(R.navigation.launcher_graph)
                .setDestination(R.id.startFragment)
                .createIntent()
                .apply {
                    putExtra(ARG_REOPEN_LAUNCHER, true)
                    // CLEAR_TOP brings an existing LauncherActivity forward and drops anything
                    // stacked above it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

        /**
         * Plain intent without graph extras, so initialiseContent and the shared view model pick
         * the first screen.
         */
        fun buildClearAllIntent(context: Context): Intent = buildDefaultIntent(context).apply {
            putExtra(ARG_REOPEN_LAUNCHER, true)
            // Assigning flags replaces any flags set earlier. NEW_TASK with CLEAR_TASK empties the
            // task before this activity starts.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        private fun buildDefaultIntent(context: Context) =
            Intent(context, LauncherActivity::class.java)

        /**
         * Uses a fixed reason string because no EntitlementErrorReason is available here, unlike
         * openForceUpdateScreen, which passes reason.name.
         */
        private fun buildForceUpdateIntent(context: Context): Intent {
            val forceUpdateArgs = ForceUpdateArgs.Builder()
                .setReason("REASON_ENTITLEMENT_UNKNOWN")
                .build().toBundle()

            return NavigationIntentBuilder(context, LauncherActivity::class.java)
                .setArguments(forceUpdateArgs)
                .setGraph(R.navigation.launcher_graph)
                .setDestination(R.id.forceUpdateFragment)
                .createIntent()
                .apply {
                    action = ACTION_FORCE_UPDATE
                    // Assignment overwrites any flags the builder set, leaving only NEW_TASK and
                    // CLEAR_TASK so the new task holds just this screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
        }
    }

    /**
     * Read by isSupportedDeepLink and isSessionReady, so deep link routing depends on the session
     * state at onCreate time.
     */
    @Inject
    lateinit var sessionManager: Inquiry

    /**
     * These wrappers are unwrapped with get() at each use, not at injection.
     */
    @Inject
    lateinit var settingsAnalytics: dagger.Lazy<SettingsAnalytics>

    @Inject
    lateinit var homePreferences: dagger.Lazy<HomePreferences>

    @Inject
    lateinit var navigator: dagger.Lazy<Navigator>

    @Inject
    lateinit var deepLinkManager: dagger.Lazy<DeepLinkManager>

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<LauncherViewModel>

    @Inject
    lateinit var sharedViewModelProvider: javax.inject.Provider<LauncherSharedViewModel>

    /**
     * Kept in this activity's viewModelStore under the class's qualified name. The provider is
     * only called the first time the property is read, then the stored instance is reused.
     */
    private val viewModel: LauncherViewModel by KeyedViewModelLazy(
        { viewModelStore },
        LauncherViewModel::class.qualifiedName,
        { viewModelProvider.get() },
    )

    private val sharedViewModel: LauncherSharedViewModel by KeyedViewModelLazy(
        { viewModelStore },
        LauncherSharedViewModel::class.qualifiedName,
        { sharedViewModelProvider.get() },
    )

    /**
     * Read by the splash screen's keep condition. It starts false, so the splash can leave until
     * onSplashKeepVisible sets it.
     */
    private var visible = false

    /**
     * Stays non-null after endConnection. The listener's callbacks reach it through this field.
     */
    private var installReferrerClient: InstallReferrerClient? = null

    /**
     * Must be assigned by requestAppUpdate before onUpdateInfo or onInstallStateChanged read it,
     * or the lateinit access throws.
     */
    private lateinit var listener: InstallStateUpdatedListener

    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    private fun setupNavigationObservers() {
        // onAppLaunched can only run when this chain is null, which includes every launch where no
        // debug feature flags were extracted.
        if (intent?.extractFeatureFlags()?.let { viewModel.overrideFeatureFlags(it) } == null) {
            getIntent()?.let {
                // A missing extra counts as false, so an intent that does not come from this
                // class's factory is treated as a fresh launch.
                if (!it.getBooleanExtra(ARG_REOPEN_LAUNCHER, false)) {
                    viewModel.onAppLaunched()
                }
            }
        }

        with(sharedViewModel) {
            observe(navigation, ::onNavigation)
            observe(viewEffect, ::onViewEffect)
            observe(keepSplashVisible, ::onSplashKeepVisible)
            observe(dixaConfig, ::onInitialiseDixa)

            // Subscriptions are made before start, so events emitted while starting reach the
            // handlers above.
            start(getIntent()?.getBooleanExtra(ARG_REOPEN_LAUNCHER, false))
        }
    }

    private fun onNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.OpenStart -> openStartScreen()
            is Navigation.OpenHome -> openHomeScreen()
            is Navigation.OpenOnboarding -> openOnboardingScreen()
            is Navigation.ClearAndRestart -> restartApp()
            is Navigation.OpenOnHold -> openOnHoldScreen()
            is Navigation.OpenHelp -> openHelpScreen()
            is Navigation.ShowDuplicateId -> showDuplicateIdScreen()
            is Navigation.SwitchUser -> openSwitchUserScreen(navigation.disableSwitchUser)
            is Navigation.LoginFlow -> launchLoginFlow(
                navigation.passcodeState,
                navigation.destination,
                navigation.disableSwitchUser,
                navigation.enablePrivacy,
                navigation.isForceResetPasscode,
            )
            is Navigation.ShowMessage -> showMessage(
                navigation.message,
                navigation.disableSwitchUser,
            )
            is Navigation.OpenMaintenance -> openMaintenanceScreen(navigation.maintenanceModel)
            is Navigation.OpenForceUpdate -> openForceUpdateScreen(navigation.reason)
        }
    }

    /**
     * The only view effect, DismissEffect, starts the update check.
     */
    private fun onViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            ViewEffect.DismissEffect -> requestAppUpdate()
        }
    }

    /**
     * Updates the field that the splash keep condition polls.
     */
    private fun onSplashKeepVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Runs once from onCreate, so intents that arrive later through onNewIntent are not routed
     * again here.
     */
    private fun initialiseContent() {
        getIntent()?.let { activityIntent ->
            when {
                // A supported deep link is stored for later. It is processed now only when
                // isDeepLinkIntent also holds, and the activity then finishes without inflating
                // any content.
                activityIntent.isDeepLinkRoute() -> {
                    deepLinkManager.get().saveIntent(activityIntent)
                    if (activityIntent.isDeepLinkIntent()) {
                        deepLinkManager.get().processPendingDeepLink()
                    }
                    // finish() returns Unit, so this also returns from initialiseContent, skipping
                    // the privacy update and everything below.
                    return finish()
                }
                activityIntent.isActivationTokenIntent() -> {
                    val decodedToken = activityIntent.getStringExtra(Intent.EXTRA_TEXT)
                    // A missing EXTRA_TEXT gives an empty map rather than an "extras" entry with
                    // null.
                    val params = decodedToken?.let { mapOf("extras" to it) }.orEmpty()
                    deepLinkManager.get().setPendingDeepLink(DeepLink("cards", params, "verification"))
                }
            }
            // Runs for every intent that was not finished as a deep link, including the activation
            // token case.
            launchLoginFlowFromExtras(activityIntent.extras)
        }

        // The layout must exist before setupNavigationObservers, because navigation events look up
        // the nav_host_fragment it contains.
        setContentView(R.layout.activity_launcher)
        setupWindowInsets()
        setupNavigationObservers()
        handleNotificationExtras()
        registerInstallReferrer()
    }

    /**
     * The callback does nothing when the nav host view is not found at the time insets change.
     */
    private fun setupWindowInsets() {
        findViewById<FrameLayout>(R.id.launcherFragmentContainer)?.doOnInsetsChanged { _, windowInsetsCompat, _ ->
            findViewById<View>(R.id.nav_host_fragment)?.let {
                ViewCompat.dispatchApplyWindowInsets(it, windowInsetsCompat)
            }
        }
    }

    /**
     * Hilt injection happens in super.onCreate, so the injected fields are only used after it. The
     * splash object is created before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The condition is a lambda, so each check reads the current value of visible rather than
        // the value at this point.
        splashScreen.setKeepOnScreenCondition { visible }

        initialiseContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads such as updateSessionState and
        // startIntentAndFinish use the newest intent.
        setIntent(intent)
    }

    override fun onDestroy() {
        if (::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        super.onDestroy()
    }

    /**
     * True when the data string contains one of the listed path fragments, for example a URI
     * containing /cash_advance_contract_signed. Any intent also counts while the session is both
     * active and ready.
     */
    private fun Intent.isDeepLinkIntent(): Boolean =
        data?.toString()?.contains("/openbanking/easy_topup?") == true ||
            data?.toString()?.contains("/openbanking/account_linking?") == true ||
            data?.toString()?.contains("/cash_advance_contract_signed") == true ||
            data?.toString()?.contains("/cash_advance_eligibility_processing") == true ||
            isSessionReady()

    // Intents brought to front from an existing task only count when they carry a known deep link.
    private fun Intent.isDeepLinkRoute(): Boolean {
        // An intent without BROUGHT_TO_FRONT only needs a supported URI. With the flag set, it
        // must also satisfy isDeepLinkIntent.
        return ((flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0 || isDeepLinkIntent()) &&
            data.isSupportedDeepLink()
    }

    /**
     * All three must hold: the caller check, an action equal to the package name plus
     * ".action.ACTIVATE_TOKEN", and an EXTRA_TEXT extra.
     */
    private fun Intent.isActivationTokenIntent(): Boolean = isCallerTrusted() &&
        action.equals(applicationContext.packageName + ".action.ACTIVATE_TOKEN") &&
        hasExtra(Intent.EXTRA_TEXT)

    /**
     * A null URI or a null scheme gives false. Otherwise the scheme must be "examplebank" or
     * "https" and the session must be active.
     */
    private fun Uri?.isSupportedDeepLink(): Boolean {
        val scheme = this?.scheme
        return this != null && scheme != null && scheme in listOf("examplebank", "https") && sessionManager.isActive()
    }

    private fun isSessionReady(): Boolean = sessionManager.isActive() && sessionManager.isReady()

    /**
     * True for any caller outside production builds. In production the calling package must equal
     * "com.google.android.gms".
     */
    private fun isCallerTrusted(): Boolean =
        "com.google.android.gms" == callingPackage || !BuildInfo.isProductionBuild()

    // Re-inflates the launcher graph with the given destination as its start destination.
    private fun navigateWithBundle(fragmentId: Int, bundle: Bundle? = null) {
        // Inflates a fresh graph each time, so the start destination set here does not change the
        // graph resource.
        val graph = navController().navInflater.inflate(R.navigation.launcher_graph)
        graph.setStartDestination(fragmentId)
        try {
            // Setting the graph clears the back stack and opens fragmentId with the bundle as its
            // arguments.
            navController().setGraph(graph, bundle)
        } catch (exception: NullPointerException) {
            Timber.e(exception)
            // Only a failed home navigation is reported back to the shared view model. Failures
            // for other destinations are just logged.
            if (fragmentId == R.id.home_graph) {
                sharedViewModel.onHomeNavigationFailed()
            }
        }
    }

    private fun openStartScreen() {
        navigateWithBundle(R.id.startFragment)
    }

    /**
     * Unlike the graph resets, this navigates from the current destination and keeps the back
     * stack.
     */
    private fun openHelpScreen() {
        navController().safeNavigate(R.id.action_to_help)
    }

    /**
     * Opens an info message with its button shown and DUPLICATE_ID as the action, then finishes
     * this activity.
     */
    private fun showDuplicateIdScreen() {
        navigator.get().createIntent(
            this,
            SettingsNavigation.InfoMessage(
                buttonVisible = true,
                actionType = SettingsNavigation.InfoMessage.ActionType.DUPLICATE_ID,
            ),
        ).startIntentAndFinish()
    }

    private fun openOnboardingScreen() {
        navigateWithBundle(R.id.onboarding_graph)
    }

    private fun onInitialiseDixa(config: DixaConfig) {
        val dixaConfig = ye.a_2.a_3.a_4()
            .b(config.apiKey)
            .d(config.environment)
            .c(ye.b_2.ERROR)
            .a()
        // Any exception from the setup call is caught and reported to the shared view model under
        // a fixed key, so launching continues.
        try {
            ye.a_2.h(dixaConfig, application)
        } catch (exception: Exception) {
            sharedViewModel.trackError("dixa_sdk_config_failed")
        }
    }

    private fun showMessage(
        message: Int,
        disableSwitchUser: Boolean,
    ) {
        // The message button is shown only when switching user is not disabled.
        navigator.get().createIntent(
            this,
            SettingsNavigation.InfoMessage(
                message,
                buttonVisible = disableSwitchUser.not(),
            ),
        ).startIntentAndFinish()
    }

    private fun openOnHoldScreen() {
        AccountOnHoldActivity.newIntent(this).startIntentAndFinish()
    }

    /**
     * Restarts this activity in a cleared task. The current instance finishes through
     * startIntentAndFinish.
     */
    private fun restartApp() {
        buildClearAllIntent(this).startIntentAndFinish()
    }

    /**
     * Passes the enum constant's name as the reason string, so renaming a constant changes what
     * the force update screen receives.
     */
    private fun openForceUpdateScreen(reason: EntitlementErrorReason) {
        val forceUpdateArgs = ForceUpdateArgs.Builder().setReason(
            reason.name,
        ).build().toBundle()
        navController().safeNavigate(R.id.action_to_force_update, forceUpdateArgs)
    }

    private fun launchLoginFlow(
        passcodeState: PasscodeState,
        destination: Int,
        disableSwitchUser: Boolean,
        enablePrivacy: Boolean,
        isForceResetPasscode: Boolean,
    ) {
        // withResumed suspends until the lifecycle is RESUMED, so an event that arrives while
        // paused replaces the graph only on return. The coroutine is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            withResumed {
                val loginArgs = LoginArgs.Builder()
                    .setDestination(destination)
                    .setPasscodeState(passcodeState)
                    .setDisableSwitchUser(disableSwitchUser)
                    .setEnablePrivacy(enablePrivacy)
                    .setForceResetPasscode(isForceResetPasscode)
                    .build().toBundle()
                navigateWithBundle(R.id.login_graph, loginArgs)
            }
        }
    }

    private fun openHomeScreen() {
        navigateWithBundle(R.id.home_graph)
    }

    private fun openSwitchUserScreen(disableSwitchUser: Boolean) {
        // Same screen as showMessage with a fixed message value. The button is shown unless
        // switching user is disabled.
        navigator.get().createIntent(
            this,
            SettingsNavigation.InfoMessage(
                605,
                disableSwitchUser.not(),
            ),
        ).startIntentAndFinish()
    }

    /**
     * Resets the graph to start at the maintenance screen, passing the model as its argument.
     */
    private fun openMaintenanceScreen(maintenanceModel: MaintenanceModel) {
        val maintenanceArgs = MaintenanceArgs.Builder().setMaintenance(maintenanceModel).build().toBundle()
        navigateWithBundle(R.id.maintenanceFragment, maintenanceArgs)
    }

    private fun handleNotificationExtras() {
        intent.extras?.let { bundle ->
            if (bundle.getInt("NOTIFICATION_INTENT") != 0) {
                // An empty title is treated the same as a missing one, so the call without a title
                // is used.
                val notificationTitle = bundle.getString("NOTIFICATION_TITLE")?.takeIf { it.isNotEmpty() }
                if (notificationTitle != null) {
                    viewModel.onNotificationOpened(notificationTitle)
                } else {
                    viewModel.onNotificationOpened()
                }
            }
        }
    }

    /**
     * Every handled response ends with updateSessionState followed by endConnection. This
     * connection is what starts session initialisation.
     */
    private fun registerInstallReferrer() {
        installReferrerClient = InstallReferrerClient.newBuilder(this).build()
        installReferrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerServiceDisconnected() {
                Timber.w("Install referrer service disconnected")
                updateSessionState()
                installReferrerClient?.endConnection()
            }

            // Any response code other than the three below is handled by the else branch, which
            // also runs updateSessionState and endConnection.
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Timber.i("Install referrer connection established")
                        // The referrer is forwarded only while the activity is resumed and the
                        // client reports ready. Otherwise the session is initialised without it.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && installReferrerClient?.isReady == true) {
                            installReferrerClient?.let(::sendReferrerToSession)
                        }
                        // Called after the referrer is sent, so the shared view model has it
                        // before session initialisation.
                        updateSessionState()
                        installReferrerClient?.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Timber.w("Install referrer feature not supported")
                        updateSessionState()
                        installReferrerClient?.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Timber.w("Install referrer service unavailable")
                        updateSessionState()
                        installReferrerClient?.endConnection()
                    }
                    else -> {
                        Timber.w("Install referrer setup finished with code $responseCode")
                        updateSessionState()
                        installReferrerClient?.endConnection()
                    }
                }
            }
        })
    }

    /**
     * Reading installReferrer can throw RemoteException. That case is logged and the session still
     * initialises through the caller.
     */
    private fun sendReferrerToSession(referrerClient: InstallReferrerClient) {
        try {
            sharedViewModel.onInstallReferrer(referrerClient.installReferrer)
        } catch (exception: RemoteException) {
            Timber.e(exception)
        }
    }

    /**
     * Passes the device id extra (null when absent) and whether the current intent carries
     * ACTION_FORCE_UPDATE.
     */
    private fun updateSessionState() {
        sharedViewModel.initialiseSession(
            intent?.getStringExtra("arg_device_uuid"),
            intent.isForceUpdateIntent(),
            application,
        )
    }

    private fun Intent.isForceUpdateIntent(): Boolean = action == ACTION_FORCE_UPDATE

    /**
     * The returned Job is not kept. The preference update runs in a coroutine and does not block
     * initialiseContent.
     */
    private fun launchLoginFlowFromExtras(extras: Bundle?): Job = launch {
        // A missing bundle or a missing or false "enable_privacy" turns privacy mode off, so every
        // launch reaching here resets it.
        if (extras != null && extras.getBoolean("enable_privacy")) {
            homePreferences.get().privacyMode().update(true)
            settingsAnalytics.get().trackPrivacyModeChanged(true, PrivacyModeSource.SHORTCUT)
        } else {
            homePreferences.get().privacyMode().update(false)
        }
    }

    /**
     * The cast throws if no NavHostFragment is found under that id, so it is only usable after
     * setContentView.
     */
    private fun navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * A SendIntentException is logged and the update flow is dropped.
     */
    private fun startUpdateFlow(updateInfo: AppUpdateInfo) {
        try {
            // Update type 0: flexible update.
            appUpdateManager.startUpdateFlowForResult(
                updateInfo,
                this,
                AppUpdateOptions.newBuilder(0)
                    .build(),
                REQUEST_CODE_UPDATE_APP,
            )
        } catch (e: IntentSender.SendIntentException) {
            Timber.e(e)
        }
    }

    private fun requestAppUpdate() {
        // A new listener is created on every call. The same instance is used in onUpdateInfo and
        // onInstallStateChanged.
        if (::listener.isInitialized) appUpdateManager.unregisterListener(listener)
        listener = InstallStateUpdatedListener { state -> onInstallStateChanged(state) }
        // The result is only handled on success. A failed lookup does nothing.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { updateInfo -> onUpdateInfo(updateInfo) }
    }

    /**
     * The listener is passed to appUpdateManager before the flow starts, so install state changes
     * from this flow reach onInstallStateChanged.
     */
    private fun onUpdateInfo(updateInfo: AppUpdateInfo?) {
        if (updateInfo.isUpdateAvailable()) {
            appUpdateManager.registerListener(listener)
            // isUpdateAvailable is false for null, so the non-null assertion is only reached with
            // a value.
            startUpdateFlow(updateInfo!!)
        }
    }

    private fun onInstallStateChanged(state: InstallState) {
        // Install status 11: update downloaded and ready to install.
        if (state.installStatus() == 11) {
            // Both calls happen only for status 11. The second one receives the same listener
            // instance passed in onUpdateInfo.
            appUpdateManager.completeUpdate()
            appUpdateManager.unregisterListener(listener)
        }
    }

    private fun Intent.startIntentAndFinish() {
        // Inside this extension, intent refers to the activity's current intent, not the receiver,
        // so the launch intent is what gets saved.
        deepLinkManager.get().saveIntent(intent)
        try {
            // The fade transition applies only when startActivity returns normally.
            startActivity(this).also {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } catch (throwable: Throwable) {
            // Any failure to start the target falls back to restarting this activity in a cleared
            // task.
            startActivity(buildClearAllIntent(this@LauncherActivity))
        }
        // Runs on both paths, so this activity always finishes after handing off.
        finish()
    }

    // Availability 2 with flexible updates allowed, or 3 for an update already in progress.
    private fun AppUpdateInfo?.isUpdateAvailable(): Boolean {
        // For example, availability 2 needs a(0) to be true as well, while 3 passes alone. A null
        // receiver gives false.
        return (this != null && this.updateAvailability() == 2 && this.isUpdateTypeAllowed(0)) ||
            (this != null && this.updateAvailability() == 3)
    }
}
