/*
 * Opens the add-money screen through the deposits module's addMoney creator and checks three
 * things: its list of options, the launch of the card top-up, and the return to the list from the
 * cash option. The test signs in first and waits for the saved card's row before reading the list.
 * After pressing back, it idles the looper long enough for the fragment transition to finish.
 */
package io.xyb.features.deposits.addmoney

import android.os.Looper
import android.view.View
import backend.routes.DepositRoutes
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.di.DepositsModule
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import io.xyb.features.home.HomeTestSupport
import java.time.Duration
import navigation.IntentCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-money screen as home opens it: the ways to add money, and the card top-up they lead to. */
@RunWith(RobolectricTestRunner::class)
class Add1AddMoneyFragmentTest : HomeTestSupport() {
    @After
    fun stop() = backend.shutdown()

    @Test
    fun `the options show with the saved card and the card top-up opens the top-up screen`() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val home = DepositsModule.addMoney() as IntentCreator<SettingsNavigation.AddMoney>
        val activity = Robolectric.buildActivity(AddMoneyActivity::class.java, home.createIntent(app, SettingsNavigation.AddMoney())).setup().get()

        // The card row appears only after the saved card loads, so waiting for it means the whole
        // list is ready.
        waitForText(activity, "Card ending in ${DepositRoutes.CARD["last4"]}")
        // texts() reads the views in tree order, so this check also fixes the order of the
        // options.
        assertEquals(
            listOf("Top up with a card", "Card ending in 4242", "Pay in cash with Paysafe", "Pay in cash at Western Union"),
            texts(activity.window.decorView),
        )
        click(activity, "Top up with a card")
        // nextStartedActivity only consumes the recorded intent; the top-up activity is never
        // actually launched.
        assertEquals(InstantTopUpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Back from Paysafe returns to the list.
        click(activity, "Pay in cash with Paysafe")
        waitUntil({ "No Paysafe" }) { activity.findViewById<View>(R.id.viewPaysafeTopupLimit) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        // The pop's transition runs out (a frame left pending would stall Compose in the next test).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitForText(activity, "Pay in cash at Western Union")
        // Back popped the cash screen inside the activity rather than finishing the activity.
        assertFalse(activity.isFinishing)
    }
}
