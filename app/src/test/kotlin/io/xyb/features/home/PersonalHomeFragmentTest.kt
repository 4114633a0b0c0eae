/*
 * Runs personal home in HomeActivity against a BankBackend signed in before each test and shut
 * down after. Tests set backend.state.home or homeSections, open home and poll the Compose texts.
 * For navigation, openHomeRecording waits for content and finds the PersonalHomeFragment in the
 * fragment tree. It then replaces that fragment's navigator with one that appends every requested
 * key to asked, so clicks are checked by the keys asked for. The notification test instead reads
 * the started HomeActivity intent and the backend's read flag.
 */
package io.xyb.features.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.routes.home
import backend.routes.homeSections
import destinations.SettingsNavigation
import destinations.SettingsNavigation.MoneyRequest.Mode
import io.xyb.features.home.personal.PersonalHomeFragment
import io.xyb.features.launcher.LauncherActivity
import navigation.IntentCreator
import navigator.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Personal home against the backend stand-in: the balances and sections it holds, the screen's empty and error states. */
@RunWith(RobolectricTestRunner::class)
class PersonalHomeFragmentTest : HomeTestSupport() {
    private fun openHome() = Robolectric.buildActivity(
        HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication())
    ).setup().get()

    /** The navigation keys the home fragment asks the navigator for (their screens are registered elsewhere). */
    private val asked = mutableListOf<Any>()

    /** Opens home once [text] shows, with a navigator that records each key it is asked for. */
    private fun openHomeRecording(text: String): HomeActivity {
        val activity = openHome()
        // Waiting for the text first means the fragment exists and has loaded before its navigator
        // is swapped.
        waitForText(activity, text)
        // single fails if no PersonalHomeFragment, or more than one, is attached at any depth.
        val fragment = fragments(activity).filterIsInstance<PersonalHomeFragment>().single()
        // The one creator is registered under Any::class.java and records each key before
        // returning an intent; the second map is empty.
        fragment.navigator = Navigator(mapOf(Any::class.java to object : IntentCreator<Any> {
            override fun createIntent(context: Context, key: Any): Intent = Intent(context, HomeActivity::class.java).also { asked += key }
        }), emptyMap())
        return activity
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // The search recurses through child fragment managers, since the home fragment can sit
        // inside a nav host rather than at the top level.
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::all)
        return activity.supportFragmentManager.fragments.flatMap(::all)
    }

    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun showsTheBalancesTheBackendHolds() {
        // A balance of 99.5 on the first account must show as £99.50, with the pound sign and two
        // decimals.
        backend.state.home.accounts[0].balance = "99.5".toBigDecimal()
        val activity = openHome()
        waitForText(activity, "£99.50")
        waitForText(activity, "Holiday pot")
    }

    @Test
    fun showsItsEmptyAndErrorStates() {
        backend.state.home.accounts.clear()
        val empty = openHome()
        waitForText(empty, "You have no accounts yet.")
        waitForText(empty, "Ana Pop")
        // With no accounts the Add money action is absent, while the rest of the header still
        // loads.
        assertFalse("Add money" in texts(empty.window.decorView))
        // Only the next freshly built activity, failed, sees the failure; empty is not reloaded.
        backend.state.home.failing = true
        val failed = openHome()
        waitForText(failed, "Something went wrong. Please try again.")
        // Try again straight away, while the sections may still load, loads the accounts.
        backend.state.home.failing = false
        // Failing is cleared before the click, so the retry succeeds and, with no accounts, lands
        // in the empty state.
        click(failed, "Try again")
        waitForText(failed, "You have no accounts yet.")
    }

    @Test
    fun afterTheLoginShowsTheSectionsTheBackendFills() {
        // The launcher's own nav graph shows home after login, so every text below is read from
        // the launcher activity.
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitUntil({ "No passcode entry" }) { activity.findViewById<View>(R.id.etPasscode) != null }
        activity.requireViewById<EditText>(R.id.etPasscode).setText(backend.state.passcode)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        // Each text is waited for in turn, and each wait polls the whole tree, so the order on
        // screen does not matter.
        listOf("£1,250.40", "Add money", "Statements", "New payment", "Contacts", "GBP ••5678", "Lumen Ltd", "CZK ••0123",
            "Money requests", "£12.50", "Review", "Scheduled payments", "Rent share", "£25.00 · Monthly",
            "Unread notifications: 1", "Notifications", "Savings pots are here", "Recent currencies", "US Dollar")
            .forEach { waitForText(activity, it) }
        // The cancelled scheduled payment is not shown.
        assertFalse("Gym" in texts(activity.window.decorView))
    }

    @Test
    fun callToActionsAskForAddMoneyStatementsAndANewPayment() {
        val activity = openHomeRecording("Add money")
        listOf("Add money", "Statements", "New payment").forEach { click(activity, it) }
        // The clicks reach the navigator asynchronously, so the count is polled before the keys
        // are compared.
        waitUntil({ "Asked for $asked" }) { asked.size == 3 }
        // Only the key classes are compared, not what those keys hold.
        assertEquals(listOf(SettingsNavigation.AddMoney::class, SettingsNavigation.Statements::class, SettingsNavigation.NewPayment::class), asked.map { it::class })
    }

    @Test
    fun aContactRowAsksForTheContactAccountsDetails() {
        val activity = openHomeRecording("GBP ••5678")
        click(activity, "GBP ••5678")
        waitUntil({ "Asked for $asked" }) { asked.isNotEmpty() }
        assertEquals(listOf(SettingsNavigation.ContactAccountDetails(11L)), asked)
    }

    @Test
    fun aPendingRequestOpensItsDetailsAndAnIncomingOneItsReview() {
        val activity = openHomeRecording("£12.50")
        // click takes the last clickable node whose subtree holds the text, so "£12.50" hits the
        // request row and "Review" its own button.
        click(activity, "£12.50")
        click(activity, "Review")
        waitUntil({ "Asked for $asked" }) { asked.size == 2 }
        assertEquals(listOf(SettingsNavigation.MoneyRequest(Mode.Details(7L)), SettingsNavigation.MoneyRequest(Mode.Review(7L))), asked)
    }

    @Test
    fun aScheduledPaymentOpensTheScheduledPayments() {
        val activity = openHomeRecording("Rent share")
        click(activity, "Rent share")
        waitUntil({ "Asked for $asked" }) { asked.isNotEmpty() }
        assertEquals(listOf(SettingsNavigation.ScheduledPayments), asked)
    }

    @Test
    fun aNotificationOpensItsDeepLinkAndIsReadThen() {
        val activity = openHomeRecording("Savings pots are here")
        click(activity, "Savings pots are here")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        waitUntil({ "Home not opened" }) {
            // This drains started intents until one targets HomeActivity; intents for other
            // components are dropped on the way.
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == HomeActivity::class.java.name }
                ?.also { opened = it } != null
        }
        // The deep link's home_arguments bundle must carry entryPoint "notification".
        assertEquals("notification", opened!!.getBundleExtra("home_arguments")?.getString("entryPoint"))
        // The unread count disappears from the screen once the read state has been applied.
        waitUntil({ "Still unread" }) { "Unread notifications: 1" !in texts(activity.window.decorView) }
        // The backend's first notification now has is_read true, so the read went to the backend
        // and did not stay only on screen.
        assertEquals(true, backend.state.homeSections.notifications[0]["is_read"])
    }

    @Test
    fun theRecentCurrenciesOpenTheCurrencyCalculator() {
        // Home is opened only once the calculator entry itself shows, since that section can load
        // after the others.
        val activity = openHomeRecording("Currency calculator")
        click(activity, "Currency calculator")
        waitUntil({ "Asked for $asked" }) { asked.isNotEmpty() }
        assertEquals(listOf(SettingsNavigation.CurrencyCalculator), asked)
    }
}
