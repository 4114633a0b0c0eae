/*
 * Checks that AccountBlockedActivity, started with a given ERROR_CODE extra, shows the matching
 * title in its toolbar and the matching message text, both read from the app's string resources.
 * It needs no server and no login.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quaritec.quaritec.activities.AccountBlockedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockedTest {

    @Test
    public void eachBlockingCodeShowsItsReason() {
        // 600 and 601 share the same message string and differ only in title.
        assertBlockedScreen(600, R.string.forgotten_passcode, R.string.temporarly_blocked);
        assertBlockedScreen(611, R.string.device_blocked, R.string.device_blocked_message);
        assertBlockedScreen(601, R.string.access_blocked, R.string.temporarly_blocked);
    }

    private static void assertBlockedScreen(int errorCode, int title, int message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBlockedActivity.class)
                .putExtra(AccountBlockedActivity.ERROR_CODE, errorCode);
        // The assertions follow setup() directly with no settling, so both texts must be set while
        // the activity starts up.
        AccountBlockedActivity activity = Robolectric.buildActivity(AccountBlockedActivity.class, intent).setup().get();

        assertEquals(activity.getString(title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(activity.getString(message), ((TextView) activity.findViewById(R.id.messageText)).getText().toString());
    }
}
