/*
 * Handles incoming GCM intents on the IntentService worker thread and turns data messages into app
 * events. The "status" extra picks the action. Statement updates are posted to a listener through
 * a Handler that setPaymentsUpdateListener creates, while profile-ready and account-ready notices
 * go out as local broadcasts. Messages carrying "mp_message" are also forwarded to a separate
 * receiver. The listener and its Handler are static, so one listener is shared by all service
 * instances. completeWakefulIntent runs at the end of every branch.
 */
package com.quaritec.quaritec.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
    /**
     * Created on the thread that registered the listener, so runnables posted from the worker
     * thread run on that thread instead.
     */
    private static Handler paymentsUpdateHandler;
    private static PaymentsUpdateListener paymentsUpdateListener;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that GCM will be extended in the future with new message types, just ignore any message types you're not interested in, or that you don't recognize.
             * */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.d("GcmIntentService", "MESSAGE_TYPE_MESSAGE: " + extras.toString());

                // Mixpanel GCM receiver for incoming data
                if (extras.containsKey("mp_message")) {
                    MixpanelGcmReceiver mixpanelGCMReceiver = new MixpanelGcmReceiver();
                    // Gets the application context and the original intent, so it sees the same
                    // extras.
                    mixpanelGCMReceiver.onReceive(getApplicationContext(), intent);
                }

                if (extras.containsKey("status")) {
                    String gcmNotificationType = extras.getString("status");
                    // getString returns null when the value is not a string; switching on a null
                    // String would throw NullPointerException.
                    if (gcmNotificationType != null) {
                        switch (gcmNotificationType) {
                            case "UPDATE_STATEMENT":
                                // Reading the field into a local first means that a concurrent
                                // setPaymentsUpdateListener(null) between the check and post
                                // cannot make post run on null.
                                Handler handler = paymentsUpdateHandler;
                                if (handler != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again when the runnable runs, because the
                                            // listener may have been cleared after the post.
                                            if (paymentsUpdateListener != null) {
                                                paymentsUpdateListener.onPaymentsUpdated();
                                            }
                                        }
                                    });
                                }
                                break;
                            // CALL_US is matched but does nothing; unknown statuses also fall
                            // through without action.
                            case "CALL_US":
                                break;
                            case "PROFILE_READY":
                                // LocalBroadcastManager delivers only to receivers registered in
                                // this app process for this action string.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("onboarding_profile_ready_event"));
                                break;
                            case "ACCOUNT_READY":
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("onboarding_account_ready_event"));
                                break;
                        }
                    }
                }
            }
        }
        // Reached after every message type, including empty extras and ignored types.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * new Handler() binds to the calling thread's Looper and throws if that thread has none, so
     * call this from a Looper thread such as the main thread. Passing null clears both fields, and
     * later updates are dropped.
     */
    public static void setPaymentsUpdateListener(PaymentsUpdateListener listener) {
        paymentsUpdateListener = listener;
        if (listener == null) {
            paymentsUpdateHandler = null;
        } else {
            paymentsUpdateHandler = new Handler();
        }
    }

    public interface PaymentsUpdateListener {
        void onPaymentsUpdated();
    }
}
