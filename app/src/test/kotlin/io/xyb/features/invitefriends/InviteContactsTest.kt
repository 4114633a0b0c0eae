package io.xyb.features.invitefriends

import android.widget.TextView
import androidx.navigation.findNavController
import io.xyb.R
import io.xyb.features.invitefriends.contacts.InviteContactsActivityNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The invite-contacts host opens the invite graph on its host screen. */
@RunWith(RobolectricTestRunner::class)
class InviteContactsTest {
    @Test
    fun opensTheInviteHostScreen() {
        val activity = Robolectric.buildActivity(
            InviteContactsActivityNew::class.java,
            InviteContactsActivityNew.newIntent(RuntimeEnvironment.getApplication(), null, 3),
        ).setup().get()

        assertEquals(R.id.inviteFriendHostFragment, activity.findNavController(R.id.inviteNavHost).currentDestination?.id)
        assertEquals("Invite friends", activity.requireViewById<TextView>(R.id.inviteTitle).text.toString())
    }
}
