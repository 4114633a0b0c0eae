/*
 * Opens the gift-cards graph in NavHostActivity with a signed-in BankBackend and waits for the
 * offer to enable Start. It then checks the how-it-works texts built from the offer and follows
 * Start to the upsell, then Back to return. Semantics lookups come from HomeTestSupport.
 * Navigation is read from the host's NavController while the looper clock moves in 100 ms steps,
 * so button loading animations can finish.
 */
package io.xyb.features.giftcards

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import io.xyb.R
import io.xyb.features.home.HomeTestSupport
import io.xyb.libraries.core.navigation.NavHostActivity
import java.time.Duration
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

/** The gift-card screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftCardsTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun howItWorksShowsTheOfferAndStartGoesOnToTheUpsellWhoseBackReturns() {
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.gift_cards_graph, 0, null),
        ).setup().get()

        // Merged nodes put a button's Text and Disabled on one node, so label and state are read
        // together; the lookup is re-run on each poll because the tree changes.
        fun startButton() = nodes(activity, merged = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Start" } == true
        }
        // While the button is missing, contains(...) is null, and null == false is false, so the
        // wait also covers the button not yet existing.
        waitUntil({ "The offer did not turn Start on" }) { startButton()?.config?.contains(SemanticsProperties.Disabled) == false }
        // The stand-in offers two brands in the test's currency (USD), the best at 5 % cashback.
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), "1. Choose one of 2 brands and buy its gift card with your account." in texts)
        assertTrue(texts.toString(), "2. Get up to 5% cashback on what you paid." in texts)

        click(activity, "Start")
        // The primary navigation fragment of the host is the graph's NavHostFragment, whose
        // controller tracks the current screen.
        val navController = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        waitAnimated { navController.currentDestination?.id == R.id.giftCardsUpsellFragment }
        waitForText(activity, "Up to 5% cashback on gift cards from 2 brands.")

        click(activity, "Back")
        waitAnimated { navController.currentDestination?.id == R.id.giftCardsHowItWorksFragment }
        // Back returns to the how-it-works screen rather than closing the host.
        assertEquals(R.id.giftCardsHowItWorksFragment, navController.currentDestination?.id)
    }

    /** Waits for [done] while the buttons' loading animations run their course. */
    private fun waitAnimated(done: () -> Boolean) = waitUntil({ "Timed out" }) {
        // Unlike idle(), idleFor moves Robolectric's clock 100 ms on each poll, so time-based
        // animations advance toward their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }
}
