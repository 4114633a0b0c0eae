/*
 * Runs GcmIntentService directly on hand-built push intents and checks two effects. A text push
 * becomes one posted notification, and an ACCOUNT_READY status push is rebroadcast locally to the
 * sign-up screens. Each test builds the service with Robolectric and calls handleIntent
 * synchronously. It then inspects the shadow notification manager or a receiver registered
 * beforehand.
 */
package com.quaritec.quaritec.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.quaritec.quaritec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Test
    public void aPushMessageIsShownAsANotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The push carries only the mp_message extra, and its text must reach the notification's
        // EXTRA_TEXT unchanged.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("mp_message", "Your debit card is on its way");

        // handleIntent runs the service's work on the test thread, so the checks below see its
        // results without waiting.
        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: a duplicate post would fail here.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your debit card is on its way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // What the platform checks before it posts: a small icon, and a channel for apps that target Android 8 or later.
        assertEquals(R.drawable.ic_app, shown.getSmallIcon().getResId());
        // Below API 26 the channel check is skipped. Otherwise the notification's channel id must
        // name a channel that was already created.
        assertTrue(context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O
                || notifications.getNotificationChannel(shown.getChannelId()) != null);
    }

    @Test
    public void theAccountReadyPushTellsTheSignUpScreens() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<String>();
        // The receiver is registered before the push so the local broadcast is caught. It records
        // every action it gets, so the count below also catches duplicates.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                events.add(intent.getAction());
            }
        }, new IntentFilter("onboarding_account_ready_event"));
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("status", "ACCOUNT_READY");

        Robolectric.buildIntentService(GcmIntentService.class, push).create().handleIntent();

        // The status must be sent exactly once with the onboarding_account_ready_event action the
        // filter accepts.
        assertEquals(1, events.size());
    }
}
