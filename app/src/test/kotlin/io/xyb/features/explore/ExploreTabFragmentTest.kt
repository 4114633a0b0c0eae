/*
 * Runs the explore tab inside HomeActivity against the BankBackend that HomeTestSupport starts and
 * signs in before each test and shuts down after. The tab is reached in two ways. One is through
 * the launcher with a VIEW intent after a passcode login, replaying the HomeActivity intent it
 * starts. The other is straight from HomeActivity.createIntent with the explore graph. Each test
 * changes backend.state.explore before opening the tab, then polls the Compose tree for texts.
 */
package io.xyb.features.explore

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import backend.routes.explore
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import io.xyb.features.launcher.LauncherActivity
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

/** The explore tab, opened from home, against the backend stand-in: its offers, or its empty and error states. */
@RunWith(RobolectricTestRunner::class)
class ExploreTabFragmentTest : HomeTestSupport() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * After the passcode login, the app's explore link (examplebank://explore) reaches the launcher, which hands it
     * to the deep link handler: the tab starts in the home host.
     */
    private fun openExploreByItsLink(): HomeActivity {
        val login = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The passcode field only appears once the launcher's session start has answered, so its
        // presence is polled first.
        waitUntil({ "No passcode entry" }) { login.findViewById<View>(R.id.etPasscode) != null }
        login.requireViewById<EditText>(R.id.etPasscode).setText(backend.state.passcode)
        login.requireViewById<View>(R.id.btnLogin).performClick()
        // Waiting for home's "Add money" confirms the login finished before the link is sent.
        waitForText(login, "Add money")
        Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("examplebank://explore"))).setup()
        // This drains the started-activity queue until it returns null and keeps the last
        // HomeActivity intent. It throws if none was started.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == HomeActivity::class.java.name }
        // Robolectric only records started activities, so the recorded intent is built into a real
        // HomeActivity here.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun openExplore() = Robolectric.buildActivity(
        HomeActivity::class.java, HomeActivity.createIntent(app, R.id.explore_graph)
    ).setup().get()

    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun listsTheOffersInTheCustomersCurrency() {
        // With savingsRate 4.25 the offer reads "Earn 4.25% a year".
        backend.state.explore.savingsRate = 4.25
        val explore = openExploreByItsLink()
        waitForText(explore, "Earn 4.25% a year")
        waitForText(explore, "Grow your money")
        waitForText(explore, "Cashback")
        waitForText(explore, "Travel insurance")
    }

    @Test
    fun theSavingsAndReferralOffersOpenThePotsAndInviteFriends() {
        val explore = openExplore()
        // Each pair is an offer title and the activity its confirmation should start.
        for ((offer, screen) in listOf("Savings pot" to NavHostActivity::class.java, "Invite friends" to InviteContactsActivityNew::class.java)) {
            waitForText(explore, offer)
            click(explore, offer)
            // The offer opens a dialog first, and only its explore_open button starts the screen.
            clickInDialog(app.getString(R.string.explore_open))
            // nextStartedActivity pops one intent per call, so the second pass checks only the
            // intent its own click started.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun showsItsEmptyAndErrorStates() {
        // Removing every offer that lists GBP leaves the tab with nothing in the customer's
        // currency, so the empty text shows.
        backend.state.explore.offers.removeAll { "GBP" in it.currencies }
        waitForText(openExplore(), "No offers for you right now.")
        // The flag is set after the first activity has loaded, so only the second, freshly built
        // one gets the failure.
        backend.state.explore.failing = true
        waitForText(openExplore(), "Offers could not be loaded.")
    }
}
