package io.xyb.features.invitefriends

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import backend.BankBackend
import io.xyb.R
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The invite-contacts host opens the invite graph and shows the referral programme from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class InviteContactsTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun showsTheInviteCodeInvitesLeftAndInvitedFriends() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = Robolectric.buildActivity(
            InviteContactsActivityNew::class.java,
            InviteContactsActivityNew.newIntent(RuntimeEnvironment.getApplication(), null, 3),
        ).setup().get()
        assertEquals(R.id.inviteFriendHostFragment, activity.findNavController(R.id.inviteNavHost).currentDestination?.id)

        val code = activity.requireViewById<TextView>(R.id.inviteCode)
        val end = System.currentTimeMillis() + 10_000
        while (code.text.isEmpty()) {
            check(System.currentTimeMillis() < end) { "The referral programme did not load" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Your invite code: USER1", code.text.toString())
        assertEquals("Invites left: 3", activity.requireViewById<TextView>(R.id.remainingInvites).text.toString())
        assertEquals("AB", activity.requireViewById<TextView>(R.id.firstInitialsText).text.toString())
        assertEquals("OH", activity.requireViewById<TextView>(R.id.secondInitialsText).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.thirdEmptyView).visibility)
    }
}
