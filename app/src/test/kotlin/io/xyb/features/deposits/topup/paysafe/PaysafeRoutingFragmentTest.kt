/*
 * Opens the Paysafe routing screen through the deposits module's flow creator, the same way the
 * add-money flow opens it. It checks that the screen shows the customer's per-transaction limit
 * together with its acknowledgement button. The limit view is looked up once and then polled for
 * visibility, while the looper is idled so that the request for the limit can complete.
 */
package io.xyb.features.deposits.topup.paysafe

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BankBackend
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.di.DepositsModule
import navigation.IntentCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The Paysafe routing screen, opened as the add-money flow opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaysafeRoutingFragmentTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `the customer's per-transaction limit is shown before a Paysafe top-up`() {
        backend.start()
        val app = RuntimeEnvironment.getApplication()
        Inquiry(app).start(backend.state.username, backend.state.newToken())
        @Suppress("UNCHECKED_CAST")
        val flows = DepositsModule.flow() as IntentCreator<SettingsNavigation.Flow>
        val intent = flows.createIntent(app, SettingsNavigation.Flow(SettingsNavigation.Flow.Destination.Paysafe))
        val activity = Robolectric.buildActivity(AddMoneyActivity::class.java, intent).setup().get()

        // requireViewById throws if the view is missing, so it must exist right after setup; only
        // its visibility waits on the backend.
        val limit = activity.requireViewById<View>(R.id.viewPaysafeTopupLimit)
        val end = System.currentTimeMillis() + 10_000
        while (limit.visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < end) { "No limit shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The €2,500.00 limit is the same per-transaction maximum the card top-up enforces.
        assertEquals("Up to €2,500.00 (EUR) a top-up", activity.requireViewById<TextView>(R.id.subtitle).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btnPaysafeLimitGotIt).visibility)
    }
}
