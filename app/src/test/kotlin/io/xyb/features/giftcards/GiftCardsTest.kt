package io.xyb.features.giftcards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BankBackend
import io.xyb.R
import io.xyb.libraries.core.navigation.NavHostActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The gift-card screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftCardsTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun howItWorksTurnsItsButtonsOnOnceTheOfferIsAvailable() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.gift_cards_graph, 0, null),
        ).setup().get()

        fun start(): SemanticsNode? {
            val compose = find(activity.window.decorView) ?: return null
            val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
            return all(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Start" } == true }
        }
        val end = System.currentTimeMillis() + 10_000
        while (start()?.config?.contains(SemanticsProperties.Disabled) != false) {
            check(System.currentTimeMillis() < end) { "The offer did not turn Start on" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(backend.requestCount >= 1)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun find(view: View): ComposeView? = view as? ComposeView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
