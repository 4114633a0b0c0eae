/*
 * Robolectric tests that check where the account home's navigator sends each destination key and
 * what the screen it reaches shows. HomeTestSupport's signIn runs before each test, and the
 * backend is shut down after each one. open builds HomeActivity on the account home and takes the
 * navigator of its AccountHomeFragment. It asks that navigator for an intent for the key, asserts
 * the target class, and builds that activity from the same intent. The Settings test also follows
 * a real click through startActivity.
 */
package navigator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import destinations.Destination
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.features.account.accounthome.AccountHomeFragment
import io.xyb.features.contactpayments.ContactPaymentsActivity
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import io.xyb.features.settings.SettingsActivity
import io.xyb.features.statement.StatementActivity
import io.xyb.libraries.core.navigation.NavHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The keys the app's screens send open the screens the repo holds, through the Navigator the app injects. */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest : HomeTestSupport() {
    /**
     * A getter, so each use reads the application of the running test rather than one fixed at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    /**
     * setup() runs create, start and resume, so the nav host and its start fragment exist on
     * return; each call builds a new HomeActivity.
     */
    private fun accountHome() = Robolectric.buildActivity(
        HomeActivity::class.java, HomeActivity.createIntent(app, R.id.accountHomeFragment)
    ).setup().get()

    /** Starts the screen that the navigator of account home opens for [key], checking it is a [type]. */
    private fun <T : Activity> open(key: Any, type: Class<T>): T {
        val host = accountHome().supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment) as NavHostFragment
        // single() throws unless exactly one AccountHomeFragment is attached, so none or several
        // fail here rather than one being picked.
        val navigator = host.childFragmentManager.fragments.filterIsInstance<AccountHomeFragment>().single().navigator
        val intent = navigator.createIntent(app, key)
        // A null component gives a null class name, so a key routed to another screen fails here
        // before any activity is built.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun accountHomeSettingsOpensTheMainSettings() {
        val accountHome = accountHome()
        waitForText(accountHome, "Settings")
        click(accountHome, "Settings")
        // nextStartedActivity takes the intent out of Robolectric's record of started activities;
        // Robolectric does not launch it, so the activity is built from it below.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Settings", settings.requireViewById<TextView>(R.id.tvTitle).text.toString())
        open(Destination.SettingsHub(), SettingsActivity::class.java)
    }

    @Test
    fun statementsKeyOpensTheStatementRequest() {
        val statement = open(SettingsNavigation.Statements, StatementActivity::class.java)
        // The safe call treats a missing container as not ready; the wait ends once the container
        // holds two child views.
        waitUntil({ "No accounts to ask a statement for" }) { statement.findViewById<LinearLayout>(R.id.llAccounts)?.childCount == 2 }
    }

    @Test
    fun contactDetailsKeyOpensTheEditContactScreenOfItsAccount() {
        val contact = open(SettingsNavigation.ContactAccountDetails(11), ContactPaymentsActivity::class.java)
        waitUntil({ "The contact's account did not show" }) {
            contact.findViewById<View>(R.id.llA80AccountFieldsView)?.visibility == View.VISIBLE
        }
        // The !! turns a missing field with this tag into a NullPointerException.
        val number = contact.requireViewById<View>(R.id.llA80AccountFieldsView).findViewWithTag<TextInputLayout>("account_number")!!
        assertEquals("12345678", number.editText!!.text.toString())
    }

    @Test
    fun aMoneyRequestsDetailsShowTheRequest() {
        val request = open(SettingsNavigation.MoneyRequest(SettingsNavigation.MoneyRequest.Mode.Details(7)), ContactPaymentsActivity::class.java)
        waitUntil({ "The request did not show" }) { request.findViewById<TextView>(R.id.tvMessage) != null }
        assertEquals("Your request for 12.50 GBP is pending.", request.requireViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun exploreReferralOpensInviteFriends() {
        val invite = open(Destination.Referral(Destination.Referral.Source.EXPLORE), InviteContactsActivityNew::class.java)
        val code = invite.requireViewById<TextView>(R.id.inviteCode)
        waitUntil({ "The referral programme did not load" }) { code.text.isNotEmpty() }
        assertEquals("Your invite code: USER1", code.text.toString())
    }

    @Test
    fun exploreSavingsOpensThePotsRoundUp() {
        val pots = open(Destination.Savings(Destination.Savings.Source.EXPLORE_TAB), NavHostActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val host = pots.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // single() fails unless the nav host holds exactly one DialogFragment.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("Round-ups are on", dialog.requireView().requireViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun onboardingBannerOpensTheStartOfOpeningAnAccount() {
        val key = SettingsNavigation.Onboarding(SettingsNavigation.Onboarding.Source.ONBOARDING_FROM_BANNER)
        val onboarding = open(key, NavHostActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Open an account", onboarding.requireViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun exploreAndHomeKeysOpenTheHomeHost() {
        // Explore and Home both resolve to HomeActivity, so only the text each screen shows tells
        // them apart.
        waitForText(open(Destination.Explore(), HomeActivity::class.java), "Grow your money")
        val home = open(Destination.Home(), HomeActivity::class.java)
        waitForText(home, "Current account")
    }
}
