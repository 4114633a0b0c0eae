/*
 * Opens InviteContactsActivityNew with a signed-in BankBackend and reads the referral screen's
 * views. It checks the nav host's start destination, the code, the invites left, the friends'
 * initials, the empty slot and then the share chooser. A second test shuts the backend down before
 * opening, so the load fails and the error text appears.
 */
package io.xyb.features.invitefriends

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import io.xyb.R
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invite-contacts host opens the invite graph and shows the referral programme from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InviteContactsTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun showsTheInviteCodeTheInvitesLeftItWasGivenAndInvitedFriendsAndSharesTheCode() {
        val activity = Robolectric.buildActivity(
            InviteContactsActivityNew::class.java,
            InviteContactsActivityNew.newIntent(RuntimeEnvironment.getApplication(), null, 1),
        ).setup().get()
        // The host fragment is the invite graph's start destination once setup has run, before any
        // data arrives.
        assertEquals(R.id.inviteFriendHostFragment, activity.findNavController(R.id.inviteNavHost).currentDestination?.id)

        val code = activity.requireViewById<TextView>(R.id.inviteCode)
        // The code text starts empty and is filled when the programme loads, so it is polled.
        waitUntil({ "The referral programme did not load" }) { code.text.isNotEmpty() }
        assertEquals("Your invite code: USER1", code.text.toString())
        // The opener's count, not the stand-in's (5 - 2 invited = 3).
        assertEquals("Invites left: 1", activity.requireViewById<TextView>(R.id.remainingInvites).text.toString())
        // Two invited friends fill the first two slots with their initials, and the third slot
        // shows its empty view.
        assertEquals("AB", activity.requireViewById<TextView>(R.id.firstInitialsText).text.toString())
        assertEquals("OH", activity.requireViewById<TextView>(R.id.secondInitialsText).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.thirdEmptyView).visibility)

        activity.requireViewById<View>(R.id.shareInvite).performClick()
        // The share button starts a chooser that wraps the sending intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33 or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Open an account with my invite code USER1 and we both get a bonus.", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aProgrammeThatCannotBeLoadedShowsTheError() {
        // Stopping the backend before the activity starts makes the programme request fail.
        backend.shutdown()
        val activity = Robolectric.buildActivity(
            InviteContactsActivityNew::class.java,
            InviteContactsActivityNew.newIntent(RuntimeEnvironment.getApplication(), null, 1),
        ).setup().get()
        val shown = ArrayList<View>()
        waitUntil({ "No error was shown" }) {
            // findViewsWithText appends case-insensitive containment matches into shown, and the
            // list is kept across polls.
            activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.home_error), View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        }
    }
}
