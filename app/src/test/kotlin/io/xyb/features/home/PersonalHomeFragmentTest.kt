package io.xyb.features.home

import backend.routes.home
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Personal home against the backend stand-in: the balances it holds, or the screen's empty and error states. */
@RunWith(RobolectricTestRunner::class)
class PersonalHomeFragmentTest : HomeTestSupport() {
    private fun openHome() = Robolectric.buildActivity(
        HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication())
    ).setup().get()

    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun showsTheBalancesTheBackendHolds() {
        backend.state.home.accounts[0].balance = "99.5".toBigDecimal()
        val activity = openHome()
        waitForText(activity, "£99.50")
        waitForText(activity, "Holiday pot")
    }

    @Test
    fun showsItsEmptyAndErrorStates() {
        backend.state.home.accounts.clear()
        waitForText(openHome(), "You have no accounts yet.")
        backend.state.home.failing = true
        waitForText(openHome(), "Something went wrong. Please try again.")
    }
}
