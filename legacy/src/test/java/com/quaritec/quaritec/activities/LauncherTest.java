package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quaritec.quaritec.BankTestBase;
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
    public void withoutNetworkShowsTheNoConnectionScreen() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        settle();

        assertTrue(launcher.getCurrentFragment() instanceof A25S2NoConnectionFragment);
        assertEquals(0, server.requestCount());
    }
}
