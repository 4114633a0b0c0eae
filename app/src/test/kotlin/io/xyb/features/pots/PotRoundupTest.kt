/*
 * Starts a NavHostActivity on the pots graph with the round-up multiplier dialog as start
 * destination and a currency of EUR in its arguments. It then finds the dialog among the
 * NavHostFragment's child fragments. The main looper is idled after launch and after each click,
 * so fragment transactions and navigation have run before anything is read. The second test
 * repeats the dismissal after the activity is recreated, so closing the host must also work from
 * restored state.
 */
package io.xyb.features.pots

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import io.xyb.R
import io.xyb.libraries.core.navigation.NavHostActivity
import multiplier.MultiplierViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The round-up multiplier confirmation of the pots graph. */
@RunWith(RobolectricTestRunner::class)
class PotRoundupTest {
    @Test
    fun multiplierDialogNamesThePotCurrencyAndDismisses() {
        // The bundle is passed as the start destination's arguments; "EUR" is the value the title,
        // subtitle and message texts are checked for.
        val args = MultiplierViewModel.Builder().setCurrency("EUR").build().toBundle()
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.pots_graph, R.id.potRoundupMultiplierDialog, args),
        ).setup().get()
        // Showing the dialog is a posted fragment transaction, so the looper is drained before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // single() fails if the dialog is missing or present more than once.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val view = dialog.requireView()

        assertEquals("Round-ups are on", view.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Your round-ups are multiplied in EUR", view.requireViewById<TextView>(R.id.tvSubtitle).text.toString())
        assertTrue(view.requireViewById<TextView>(R.id.tvMessage).text.contains("EUR pot"))
        // Checked before dismissing, so the later isFinishing result can only come from the click.
        assertFalse(activity.isFinishing)

        // Clicking dismiss removes the dialog; the looper is then drained so the removal and the
        // host's reaction are applied.
        view.requireViewById<TextView>(R.id.btnDismiss).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.none { it is DialogFragment })
        // Nothing is left to show: the host closes too.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedHostStillClosesAfterTheDialog() {
        val args = MultiplierViewModel.Builder().setCurrency("EUR").build().toBundle()
        val controller = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.pots_graph, R.id.potRoundupMultiplierDialog, args),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, so the host and dialog are looked up again
        // on the new instance rather than the old one.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

        dialog.requireView().requireViewById<TextView>(R.id.btnDismiss).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With no destination left after the dialog, the recreated host must finish just as the
        // original one does.
        assertTrue(activity.isFinishing)
    }
}
