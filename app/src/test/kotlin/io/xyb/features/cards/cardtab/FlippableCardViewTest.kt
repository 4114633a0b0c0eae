/*
 * Inflates FlippableCardView under the app theme and taps its front and then its back. After each
 * tap the main looper runs for 700 ms so the flip can finish. A listener records flip and close
 * requests in order, and the test checks each face's visibility and scale after each stage.
 */
package io.xyb.features.cards.cardtab

import android.view.ContextThemeWrapper
import android.view.View
import io.xyb.R
import io.xyb.features.cards.cardtab.topsection.virtual.view.FlippableCardView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The card flips to its back on a tap of the front, and back again on a tap of the back. */
@RunWith(RobolectricTestRunner::class)
class FlippableCardViewTest {
    @Test
    fun tapsFlipBetweenFrontAndBack() {
        // Wrapped in the app theme so that the view's themed attributes resolve.
        val view = FlippableCardView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb))
        val events = mutableListOf<String>()
        view.setListener(object : FlippableCardView.CardListener {
            override fun onFlipRequested() { events += "flip" }
            override fun onCloseRequested() { events += "close" }
            override fun onCardNumberFound(cardNumber: String) {}
            override fun onError(exception: Exception) {}
            override fun onImageLoaded() {}
        })
        val front = view.requireViewById<View>(R.id.fl_card_front_side)
        val back = view.requireViewById<View>(R.id.fl_card_back_side)
        val frontOnly = view.requireViewById<View>(R.id.front_side_only_view)

        front.performClick()
        // The front-only view is hidden as soon as the front is tapped, before any time passes.
        assertEquals(View.GONE, frontOnly.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // After 700 ms the front is gone and the back is shown at full width, with scaleX at 1.
        assertEquals(listOf(View.GONE, View.VISIBLE, 1f), listOf(front.visibility, back.visibility, back.scaleX))

        back.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // Tapping the back brings back the front and its front-only view. The listener saw one
        // flip and then one close.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), listOf(front.visibility, back.visibility, frontOnly.visibility))
        assertEquals(listOf("flip", "close"), events)
    }
}
