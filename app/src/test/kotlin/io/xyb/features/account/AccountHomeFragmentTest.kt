/*
 * Runs the account home screens in Robolectric on top of HomeTestSupport, whose signIn runs before
 * each test and whose backend is shut down after it. Navigation is followed by hand. follow taps a
 * text and takes the intent the shadow activity recorded. It then checks that intent's target
 * class and builds that activity from it with setup(). The second test sets backend.state.home
 * flags to show the failure and empty states, then recovers through the retry button.
 */
package io.xyb.features.account

import android.app.Activity
import backend.routes.home
import io.xyb.features.account.chooseaccount.AccountsActivity
import io.xyb.features.account.chooseaccount.choose.ChooseAccountFragment
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Account home, opened from personal home, and the accounts chooser it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountHomeFragmentTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    /** Taps [text] on [from] and starts the activity that the tap asks for. */
    private fun <T : Activity> follow(from: Activity, text: String, type: Class<T>): T {
        click(from, text)
        // Robolectric only records started activities, so the intent is taken from the shadow and
        // the activity is built from it here.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openAccountHome(): HomeActivity {
        val home = Robolectric.buildActivity(
            HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        // The tile must be on screen before it can be tapped, and the account home it opens is
        // another HomeActivity.
        waitForText(home, "Current account")
        return follow(home, "Current account", HomeActivity::class.java)
    }

    @Test
    fun homeOpensAccountHomeWhichOpensTheChooser() {
        val accountHome = openAccountHome()
        waitForText(accountHome, "10000001")
        waitForText(accountHome, "£1,250.40")

        val chooser = follow(accountHome, "Choose account", AccountsActivity::class.java)
        waitForText(chooser, "Holiday pot")
        click(chooser, "Holiday pot")
        // Choosing an account finishes the chooser with RESULT_OK, with the chosen account's uuid
        // under EXTRA_ACCOUNT_UUID.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals("acc-2", shadowOf(chooser).resultIntent.getStringExtra(ChooseAccountFragment.EXTRA_ACCOUNT_UUID))
    }

    @Test
    fun accountHomeAndChooserShowTheirErrorAndEmptyStates() {
        // Set before the activity is built, so the first load fails.
        backend.state.home.failing = true
        val app = RuntimeEnvironment.getApplication()
        // Opens HomeActivity directly at the account home destination instead of going through
        // personal home.
        val accountHome = Robolectric.buildActivity(
            HomeActivity::class.java, HomeActivity.createIntent(app, R.id.accountHomeFragment)
        ).setup().get()
        waitForText(accountHome, "Your accounts could not be loaded.")

        backend.state.home.failing = false
        // The failure is cleared and the account list emptied. The chooser and, after Try again,
        // account home then both show the empty state.
        backend.state.home.accounts.clear()
        waitForText(follow(accountHome, "Choose account", AccountsActivity::class.java), "No accounts to show.")
        click(accountHome, "Try again")
        waitForText(accountHome, "No accounts to show.")
    }
}
