/*
 * Decides where the launcher goes once the session is initialised: force update, maintenance, the login of a
 * known user, or the start screen; then hands the user to home after the login. Shared by the launcher's screens.
 */
package io.xyb.features.launcher

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.ReferrerDetails
import customersupport.DixaConfig
import entitlement.EntitlementErrorReason
import home.HomePreferences
import io.xyb.features.launcher.data.LauncherRepository
import io.xyb.features.launcher.models.MaintenanceModel
import io.xyb.features.launcher.models.PasscodeState
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import session.Inquiry
import timber.log.Timber

/**
 * One instance is shared by the launcher's screens. LoginFragment looks it up in the activity's
 * ViewModelStore under this class's qualified name.
 */
class LauncherSharedViewModel @Inject constructor(
    private val repository: LauncherRepository,
    private val session: Inquiry,
    private val homePreferences: HomePreferences,
) : ViewModel() {
    /**
     * Buffered channels hand each event to one collector exactly once and hold events sent while
     * no one collects. Callers using trySend lose an event only when the buffer is full.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val viewEffectChannel = Channel<ViewEffect>(Channel.BUFFERED)
    /**
     * Conflated: only the newest support-chat set-up waits for a collector.
     */
    private val dixaConfigChannel = Channel<DixaConfig>(Channel.CONFLATED)
    private val splash = MutableStateFlow(false)

    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val viewEffect: Flow<ViewEffect> = viewEffectChannel.receiveAsFlow()
    val keepSplashVisible: Flow<Boolean> = splash
    val dixaConfig: Flow<DixaConfig> = dixaConfigChannel.receiveAsFlow()

    var installReferrer: String? = null
        private set

    /** A reopened launcher keeps no splash: the app is already running. */
    fun start(reopen: Boolean?) {
        // A null or false reopen shows the splash; only true hides it.
        splash.value = reopen != true
    }

    fun onInstallReferrer(details: ReferrerDetails) {
        installReferrer = details.installReferrer
    }

    fun initialiseSession(deviceUuid: String?, isForceUpdate: Boolean, application: Application) {
        viewModelScope.launch {
            // Force update wins without asking the backend. Otherwise a maintenance window in
            // force opens maintenance, and a failed maintenance request falls back to the normal
            // first screen rather than stopping the launch.
            val navigation = when {
                isForceUpdate -> Navigation.OpenForceUpdate(EntitlementErrorReason.APP_VERSION_NOT_SUPPORTED)
                else -> try {
                    repository.activeMaintenance(System.currentTimeMillis())?.let { Navigation.OpenMaintenance(it) }
                        ?: firstScreen(deviceUuid)
                } catch (e: Exception) {
                    Timber.e(e, "Session start failed")
                    firstScreen(deviceUuid)
                }
            }
            // Navigation goes out before the support-chat request, but the splash stays up and the
            // dismiss effect waits until that request ends. supportChat returns null on failure,
            // so no config is sent then.
            navigationChannel.send(navigation)
            repository.supportChat()?.let { dixaConfigChannel.send(it) }
            splash.value = false
            viewEffectChannel.send(ViewEffect.DismissEffect)
        }
    }

    private fun firstScreen(deviceUuid: String?): Navigation {
        // The device UUID is stored only on this path, not under force update or maintenance.
        deviceUuid?.let(repository::saveDeviceUuid)
        // An active session goes to passcode entry bound for home, with privacy mode taken from
        // the stored preference; otherwise the user goes to the start screen.
        return if (session.isActive()) {
            Navigation.LoginFlow(
                passcodeState = PasscodeState.ENTER,
                destination = R.id.home_graph,
                disableSwitchUser = false,
                enablePrivacy = homePreferences.privacyMode().get(),
                isForceResetPasscode = false,
            )
        } else {
            Navigation.OpenStart
        }
    }

    /** The login screen signed the user in. */
    fun onLoggedIn() {
        // trySend because these callbacks come from UI code that does not suspend.
        navigationChannel.trySend(Navigation.OpenHome)
    }

    /** The start screen's "Open an account". */
    fun onOpenAccount() {
        navigationChannel.trySend(Navigation.OpenOnboarding)
    }

    /** The backend put the account on hold (too many wrong passcodes). */
    fun onAccountOnHold() {
        // The session ends before the on-hold screen is queued.
        session.end()
        navigationChannel.trySend(Navigation.OpenOnHold)
    }

    fun onHomeNavigationFailed() {
        navigationChannel.trySend(Navigation.ClearAndRestart)
    }

    fun trackError(error: String) {
        Timber.w("launcher_error %s", error)
    }

    /**
     * Everything the launcher's host may be told to open. Of these, OpenStart, OpenHome,
     * OpenOnboarding, ClearAndRestart, OpenOnHold, LoginFlow, OpenMaintenance and OpenForceUpdate
     * are sent from this class.
     */
    sealed class Navigation {
        object OpenStart : Navigation()
        object OpenHome : Navigation()
        object OpenOnboarding : Navigation()
        object ClearAndRestart : Navigation()
        object OpenOnHold : Navigation()
        object OpenHelp : Navigation()
        object ShowDuplicateId : Navigation()
        data class SwitchUser(val disableSwitchUser: Boolean) : Navigation()
        data class LoginFlow(
            val passcodeState: PasscodeState,
            val destination: Int,
            val disableSwitchUser: Boolean,
            val enablePrivacy: Boolean,
            val isForceResetPasscode: Boolean,
        ) : Navigation()
        data class ShowMessage(val message: Int, val disableSwitchUser: Boolean) : Navigation()
        data class OpenMaintenance(val maintenanceModel: MaintenanceModel) : Navigation()
        data class OpenForceUpdate(val reason: EntitlementErrorReason) : Navigation()
    }

    sealed class ViewEffect {
        object DismissEffect : ViewEffect()
    }
}
