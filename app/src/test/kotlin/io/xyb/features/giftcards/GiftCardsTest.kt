package io.xyb.features.giftcards

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.xyb.R
import io.xyb.features.home.HomeTestSupport
import io.xyb.libraries.core.navigation.NavHostActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gift-card screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftCardsTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun howItWorksTurnsItsButtonsOnOnceTheOfferIsAvailable() {
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.gift_cards_graph, 0, null),
        ).setup().get()

        fun startButton() = nodes(activity, merged = true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Start" } == true
        }
        waitUntil({ "The offer did not turn Start on" }) { startButton()?.config?.contains(SemanticsProperties.Disabled) == false }
        assertTrue(backend.requestCount >= 1)
    }
}
