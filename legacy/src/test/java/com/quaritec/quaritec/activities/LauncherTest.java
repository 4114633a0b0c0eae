/*
 * Checks where the launcher leads in three cases. With the network up, it connects and opens the
 * login fragment. With no active network, it shows the no-connection fragment without sending any
 * request, and moves on once connectivity is broadcast. With the bank's version settings, it shows
 * the optional or the required update screen. In every case the next screen is read from the
 * intent the launcher starts.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.fragments.launcher.A22S6TimeForAnUpdateFragment;
import com.quaritec.quaritec.fragments.launcher.A22S7ImportantUpdateFragment;
import com.quaritec.quaritec.fragments.launcher.A25S2NoConnectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends BankTestBase {

    @Test
    public void connectsThenOpensTheLogin() {
        Robolectric.buildActivity(LauncherActivity.class).setup();

        Intent next = awaitStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.OPEN_LOGIN_FRAGMENT, false));
    }

    @Test
    public void withoutNetworkShowsTheNoConnectionScreenUntilTheNetworkComesBack() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // The current network is kept before being cleared so it can be restored later; a null
        // active network is what makes the launcher see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();

        assertTrue(launcher.getCurrentFragment() instanceof A25S2NoConnectionFragment);
        assertEquals(0, server.requestCount());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The broadcast tells the launcher the network is back, after which it is expected to go
        // on to login.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(LoginActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOldAppIsAskedToUpdate() {
        // With the latest version set to 0.9.0 the launcher is expected to offer an update; the
        // secondary button skips it and continues to login.
        server.bank().latestAppVersion = "0.9.0";
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        awaitFragment(launcher, A22S6TimeForAnUpdateFragment.class);

        launcher.findViewById(R.id.secondary_button).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        // Raising the minimum to the same value is expected to turn the offer into the
        // required-update screen, checked on a freshly built launcher.
        server.bank().minimumAppVersion = "0.9.0";
        awaitFragment(Robolectric.buildActivity(LauncherActivity.class).setup().get(), A22S7ImportantUpdateFragment.class);
    }

    /**
     * Polls for up to 15 seconds, settling between checks, because the fragment may appear only
     * after pending work runs; the final assert fails the test if it never does.
     */
    private static void awaitFragment(LauncherActivity launcher, Class<?> fragment) {
        long end = System.currentTimeMillis() + 15000;
        while (!fragment.isInstance(launcher.getCurrentFragment()) && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(fragment.isInstance(launcher.getCurrentFragment()));
    }
}
