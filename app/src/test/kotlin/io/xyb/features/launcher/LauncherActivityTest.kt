/*
 * Drives LauncherActivity through its nav host against a BankBackend started before and shut down
 * after each test. launch builds the activity and polls the main looper until the backend has seen
 * the expected number of requests. destination reads the nav controller's current screen, so tests
 * wait for a screen id rather than a delay. A returning user gets a session through Inquiry before
 * launch; others sign in through the passcode form. Deep-link tests check that a signed-in launch
 * finishes and keeps the link, while a signed-out one keeps none.
 */
package io.xyb.features.launcher

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BankBackend
import deeplink.DeepLink
import io.xyb.features.launcher.login.login.LoginArgs
import io.xyb.features.launcher.login.onhold.AccountOnHoldActivity
import navigation.SettingsNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.Inquiry

/** The launcher from session initialisation to each screen it routes to, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own backend and state.
     */
    private val backend = BankBackend()
    /**
     * Set by launch; reading activity before launch throws.
     */
    private lateinit var controller: ActivityController<LauncherActivity>
    private val activity get() = controller.get()

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    /** Starts the launcher and waits for the backend calls of the session start (maintenance, configuration). */
    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java), calls: Int = 2) {
        // setup runs create, start, resume and visible in one go.
        controller = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        // The count uses >=, so requests beyond the awaited ones made by the time of a poll still
        // pass.
        waitUntil { backend.requestCount >= calls }
    }

    private fun destination(): Int? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    /** The backend answers on its own threads: run the main looper until [done] holds. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // This fails after ten seconds instead of looping for ever.
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the backend threads time to answer between idles.
            Thread.sleep(10)
        }
    }

    private fun waitFor(id: Int) = waitUntil { destination() == id }

    private fun enterPasscode(passcode: String) {
        // The login form renders after navigation, so the field is polled before use.
        waitUntil { activity.findViewById<View>(R.id.etPasscode) != null }
        activity.requireViewById<EditText>(R.id.etPasscode).setText(passcode)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
    }

    /**
     * Starts a session for user-1 with a fresh backend token, so the next launch sees a known
     * user.
     */
    private fun signedInBefore() =
        Inquiry(RuntimeEnvironment.getApplication()).start("user-1", backend.state.newToken())

    @Test
    fun newUserSignsInWithThePasscodeAndReachesHome() {
        launch()
        waitFor(R.id.startFragment)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        waitFor(R.id.loginFragment)

        enterPasscode(backend.state.passcode)

        waitFor(R.id.homeFragment)
        // After the passcode the session is ready, not just started.
        assertTrue(activity.sessionManager.isReady())
    }

    @Test
    fun openAnAccountOpensOnboarding() {
        launch()
        waitFor(R.id.startFragment)
        activity.requireViewById<View>(R.id.btnOpenAccount).performClick()
        waitFor(R.id.onboardingFragment)
    }

    @Test
    fun wrongPasscodeShowsTheErrorAndThirdPutsTheAccountOnHold() {
        launch()
        waitFor(R.id.startFragment)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        waitFor(R.id.loginFragment)

        // Each wrong passcode keeps the login screen; after the first, 2 attempts are left.
        enterPasscode("0000")
        val error = activity.requireViewById<TextView>(R.id.tvError)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Wrong passcode. Attempts left: 2", error.text.toString())
        assertEquals(R.id.loginFragment, destination())

        enterPasscode("0000")
        // After the second wrong try the error counts 1 left.
        waitUntil { error.text.contains("1") }
        enterPasscode("0000")
        // The third failure finishes the launcher, starts AccountOnHoldActivity and leaves no
        // active session.
        waitUntil { activity.isFinishing }
        assertEquals(AccountOnHoldActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(!activity.sessionManager.isActive())
    }

    @Test
    fun maintenanceFromTheBackendShowsTheMaintenanceScreen() {
        // Set before launch, so the first maintenance answer already reports maintenance.
        backend.state.maintenance = true
        launch()
        waitFor(R.id.maintenanceFragment)
    }

    @Test
    fun knownUserIsAskedForThePasscodeThenGoesHome() {
        signedInBefore()
        launch()
        waitFor(R.id.loginFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The login fragment's arguments name the screen to open after login, here the home graph
        // for a known user.
        val args = LoginArgs.fromBundle(host.childFragmentManager.primaryNavigationFragment!!.requireArguments())
        assertEquals(R.id.home_graph, args.destination)

        enterPasscode(backend.state.passcode)
        waitFor(R.id.homeFragment)
    }

    @Test
    fun forceUpdateIntentOpensTheForceUpdateScreen() {
        val context = RuntimeEnvironment.getApplication()
        // Only one backend request is awaited on this path before the screen is checked.
        launch(LauncherActivity.createIntent(context, SettingsNavigation.Launcher(SettingsNavigation.Launcher.Mode.FORCE_UPDATE)), calls = 1)
        waitFor(R.id.forceUpdateFragment)
    }

    @Test
    fun deepLinkWithASessionIsKeptForLaterAndTheLauncherCloses() {
        signedInBefore()
        // With calls = 0 the wait passes at once, so the link is checked as handled during setup.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("examplebank://cards/verification?card=42")), calls = 0)
        assertTrue(activity.isFinishing)
        // The link splits into host "cards", query card=42 and path "verification".
        assertEquals(DeepLink("cards", mapOf("card" to "42"), "verification"), activity.deepLinkManager.get().pendingDeepLink)
    }

    @Test
    fun deepLinkWithoutASessionStartsTheAppNormally() {
        // Without a session the link is not kept: the normal start screen appears and nothing is
        // pending.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("examplebank://cards/verification")))
        waitFor(R.id.startFragment)
        assertEquals(null, activity.deepLinkManager.get().pendingDeepLink)
    }
}
