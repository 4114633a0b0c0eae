/*
 * Logs in with a shorter session TTL while a BaseFragmentHistoryActivity is showing, then advances
 * the main looper 11 seconds and expects the about-to-expire dialog. Pressing the dialog's
 * negative button must start the app's launcher activity.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quaritec.quaritec.activities.BaseFragmentHistoryActivity;
import com.quaritec.quaritec.dialogs.AuthorizedSessionIsAboutToExpireDialog;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends BankTestBase {

    @Test
    public void anExpiringSessionWarnsAndLogOutRestartsTheApp() {
        connect();
        // The screen is built after connect but before login, so it is up when the warning comes.
        BaseFragmentHistoryActivity screen = Robolectric.buildActivity(BaseFragmentHistoryActivity.class).setup().get();
        QuaritecAPIManager.getStaticManager().setSessionTTL(40);
        login(PASSCODE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AuthorizedSessionIsAboutToExpireDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.negativeButton).performClick();
        // The restart intent is read from the screen's started activities and compared by
        // component with the package's launch intent.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
    }
}
