/*
 * Caches a GCM registration id in private shared preferences along with the app version code and
 * the sender id it was obtained under, then hands the id to a listener. register checks the cache
 * first. When the stored version and sender match the current ones and the id is non-empty, the
 * listener is called at once on the caller's thread. Otherwise an AsyncTask asks
 * GoogleCloudMessaging for a new id on a background thread, saves all three values, and reports
 * back through onPostExecute, so changing the app version or the sender id forces a fresh
 * registration on the next call.
 */
package com.quaritec.quaritec.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Custom class to help manipulate with GCM. Mainly suited for retrieving registration id.
 */
public class GcmHelper {
    private static final String GCM_PREFERENCES = "gcm_preferences";
    private static final String APP_VERSION = "app_version";
    private static final String REGISTRATION_ID = "registration_id";
    private static final String SENDER_ID = "sender_id";

    /**
     * Called once per register call: synchronously with the cached id, or later from onPostExecute
     * with the result of a new registration.
     */
    public interface RegistrationListener {
        public void onCompleted(String registrationId);
    }

    public static void register(Context context, @NonNull String senderId, RegistrationListener completionHandler) {
        if (isPreviousRegistrationValid(context, senderId)) {
            completionHandler.onCompleted(getSavedRegistrationId(context));
        } else {
            registerInBackgroundAndStoreSettings(context, senderId, completionHandler);
        }
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(GCM_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Reads versionCode of the running package; NameNotFoundException is rethrown unchecked, so
     * both the cache check and the save step stop with an exception instead of using some version.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static void storeRegistrationSettings(Context context, String senderId, String registrationId) {
        SharedPreferences.Editor editor = getGCMPreferences(context).edit();
        editor.putInt(APP_VERSION, getAppVersion(context));
        editor.putString(SENDER_ID, senderId);
        editor.putString(REGISTRATION_ID, registrationId);
        // commit() writes synchronously, and this runs inside doInBackground, so the values are
        // stored before onPostExecute passes the id on.
        editor.commit();
    }

    private static boolean isPreviousRegistrationValid(Context context, String senderId) {
        boolean result = false;
        SharedPreferences preferences = getGCMPreferences(context);
        // A missing entry reads as Integer.MIN_VALUE, which does not match a normal positive
        // version code, so an empty cache leads to a new registration.
        int savedVersion = preferences.getInt(APP_VERSION, Integer.MIN_VALUE);
        int appVersion = getAppVersion(context);

        if (savedVersion == appVersion) {
            String savedSenderId = preferences.getString(SENDER_ID, "");
            if (savedSenderId.equals(senderId)) {
                String registrationId = getSavedRegistrationId(context);
                // getSavedRegistrationId returns an empty string when nothing is stored, so a
                // matching version and sender without an id still count as invalid.
                if (!registrationId.isEmpty()) {
                    result = true;
                }
            }
        }

        return result;
    }

    public static String getSavedRegistrationId(Context context) {
        return getGCMPreferences(context).getString(REGISTRATION_ID, "");
    }

    private static void registerInBackgroundAndStoreSettings(final Context context, final String senderId, final RegistrationListener completionHandler) {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                String registrationId = null;
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    // register blocks on the network, which is why this runs in doInBackground.
                    // Settings are written only after it returns; on IOException nothing is
                    // stored, so the next register call tries again.
                    registrationId = gcm.register(senderId);
                    storeRegistrationSettings(context, senderId, registrationId);
                } catch (IOException e) {
                    // Registration failed; the listener receives null
                }

                return registrationId;
            }

            @Override
            protected void onPostExecute(String registrationId) {
                completionHandler.onCompleted(registrationId);
            }

        }.execute(null, null, null);
    }
}
