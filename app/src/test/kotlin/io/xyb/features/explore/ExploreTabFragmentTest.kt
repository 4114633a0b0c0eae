package io.xyb.features.explore

import android.content.Intent
import backend.routes.explore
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

/** The explore tab, opened from home, against the backend stand-in: its offers, or its empty and error states. */
@RunWith(RobolectricTestRunner::class)
class ExploreTabFragmentTest : HomeTestSupport() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Home's Explore button opens the explore deep link, which starts the tab in the home host. */
    private fun openExploreFromHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup().get()
        waitForText(home, "Explore")
        click(home, "Explore")
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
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
        backend.state.explore.savingsRate = 4.25
        val explore = openExploreFromHome()
        waitForText(explore, "Earn 4.25% a year")
        waitForText(explore, "Grow your money")
        waitForText(explore, "Cashback")
        waitForText(explore, "Travel insurance")
    }

    @Test
    fun showsItsEmptyAndErrorStates() {
        backend.state.explore.offers.removeAll { "GBP" in it.currencies }
        waitForText(openExplore(), "No offers for you right now.")
        backend.state.explore.failing = true
        waitForText(openExplore(), "Offers could not be loaded.")
    }
}
