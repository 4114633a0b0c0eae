/*
 * Manages the session lifecycle around the shared QuaritecAPIManager. Starting a session sends
 * device details and an app version, then identifies the user in Mixpanel, tags Crashlytics and
 * forwards the response to the caller's listener. Unauthorizing clears local data first, then asks
 * the server, and resets the authenticator to PUBLIC only when the server reports success. logout
 * clears account data and calls the server logout only while the authenticator key is
 * AUTHORIZATION, ignoring its outcome. The stored Context supplies preferences, device details and
 * the application object.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.ralrolor.mobihelp.Mobihelp;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

import java.util.HashMap;
import java.util.Map;

/**
 * A class that is responsible for managing session (login,logout).
 */

public class SessionManager {
    public static final String TAG = SessionManager.class.getSimpleName();
    private Context context;

    public SessionManager(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Listener that is called after device unauthorization.
     */
    public interface UnauthorizeCallback {
        void onSuccess();

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception e);
    }

    /**
     * Unauthorizes device (Logout).
     *
     * @param listener listener that is called after unauthorization.
     */
    public void unauthorizeDevice(@NonNull final UnauthorizeCallback listener) {
        // Clear local account data and log out
        logout();

        // By this point logout() has already cleared account data and may have sent a server
        // logout, so local data is gone even if this request fails.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", PhoneDetailsManager.getDevice(context));

        // The request is asynchronous, and only its success branch resets the authenticator, so an
        // API error or failure leaves the previous authenticator in place.
        QuaritecAPIManager.getStaticManager().unauthorizeDevice(params, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                // Setup authenticator back to public
                QuaritecAPIManager.getStaticManager().setAuthenticator(new Authenticator(Authenticator.Key.PUBLIC), null);
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });

        // These clears run right after the request is issued, not after its result, so payment
        // details and Mobihelp data are removed whether or not unauthorization succeeds; commit
        // writes the preferences synchronously.
        SharedPreferences prefs = context.getSharedPreferences("last_payment_details", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();

        // Clear Ralrolor user data
        Mobihelp.clearUserData(context);

        // Clear Ralrolor custom data
        Mobihelp.clearCustomData(context);

    }

    /**
     * Listener that is called after session start.
     */

    public interface StartSessionListener {
        void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse response);

        void onApiError(@NonNull QuaritecAPIManager.StartSessionResponse response);

        void onUnknownError(@NonNull String error);
    }

    /**
     * Starts user session.
     *
     * @param listener listener that is called after session start.
     */
    public void startSession(@NonNull final StartSessionListener listener) {
        // Convenience form with no extra params and no session token reset.
        startSession(null, false, listener);
    }


    /**
     * Requires the Mixpanel helper to be ready: if it is null, the listener gets an error string
     * and no request is sent.
     */
    public void startSession(@Nullable HashMap<String, Object> params, final boolean resetSessionToken, @NonNull final StartSessionListener listener) {
        final MixpanelHelper mixpanelHelper = ((Quaritec) context.getApplicationContext()).getMixpanelHelper();

        if (mixpanelHelper == null) {
            listener.onUnknownError("Mixpanel not iniatilized!");
            return;
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // These entries are written into the caller's map when one is passed, overwriting any
        // existing "device" or "app_version" keys.
        params.put("device", PhoneDetailsManager.getDevice(context));
        params.put("app_version", "0.8.7");

        // The copy is needed because params is reassigned above, and the anonymous callback can
        // capture only an effectively final variable.
        final HashMap<String, Object> finalParams = params;

        QuaritecAPIManager.getStaticManager().startSession(params, resetSessionToken, new QuaritecAPIManager.Callback<QuaritecAPIManager.StartSessionResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse object) {
                // Identity comes from the quaritec reference when one is known, and the email
                // property is set only in that case and only when data is present.
                if (QuaritecAPIManager.getStaticManager().getQuaritecReference() != null) {

                    // Identify user with his quaritec reference number
                    mixpanelHelper.identify(QuaritecAPIManager.getStaticManager().getQuaritecReference());

                    if (object.getData() != null) {
                        // Set (update) user email
                        MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.EMAIL, object.getData().getEmail()));

                    }
                } else {
                    if (object.getData() != null) {
                        // Without a quaritec reference number,
                        // generate distinct id by concatenating sessionToken and unix time stamp.
                        long unixTimeStamp = System.currentTimeMillis() / 1000L;
                        // The distinct id is the session token with the seconds count appended, so
                        // token "t1" and timestamp 100 give "t1100"; with no data nothing is
                        // identified.
                        mixpanelHelper.identify(object.getData().getSessionToken() + unixTimeStamp);
                    }
                }
                // When the branch entry is a Map, its "~campaign" value is stored as the campaign
                // property, and it is stored even when that key is absent and the value is null.
                if (finalParams.get("branch") != null && finalParams.get("branch") instanceof Map) {
                    // Update campaign user property if there is one in branch data
                    String campaign = ((Map<String, String>) finalParams.get("branch")).get("~campaign");
                    MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.CAMPAIGN, campaign));
                }

                // These run after identify, so Crashlytics records the distinct id just assigned.
                Crashlytics.setString("mixpanel_distinct_id", mixpanelHelper.getDistinctId());
                Crashlytics.setString("quaritec_reference", QuaritecAPIManager.getStaticManager().getQuaritecReference());
                listener.onSuccess(object);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.StartSessionResponse object) {
                // The error path identifies the user the same way, but it also checks that the
                // session token is not null and it sets no email or campaign property.
                MixpanelHelper mixpanelHelper = ((Quaritec) context.getApplicationContext()).getMixpanelHelper();

                if (QuaritecAPIManager.getStaticManager().getQuaritecReference() != null) {
                    mixpanelHelper.identify(QuaritecAPIManager.getStaticManager().getQuaritecReference());
                } else {
                    // Without a quaritec reference number,
                    // generate distinct id by concatenating sessionToken and unix time stamp.
                    if (object.getData() != null && object.getData().getSessionToken() != null) {
                        long unixTimeStamp = System.currentTimeMillis() / 1000L;
                        mixpanelHelper.identify(object.getData().getSessionToken() + unixTimeStamp);
                    }
                }

                Crashlytics.setString("mixpanel_distinct_id", mixpanelHelper.getDistinctId());
                Crashlytics.setString("quaritec_reference", QuaritecAPIManager.getStaticManager().getQuaritecReference());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                // Falls back to toString when the exception has no message, so the listener always
                // gets a string.
                listener.onUnknownError(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        });
    }

    /**
     * Logs out from user session and clears user data.
     */
    public void logout() {
        // Account data is cleared whatever the authenticator key is.
        Quaritec.getInstance().getAccountsDataManager().clear();

        // Only call logout when the QuaritecAPIManager authenticator is set to authorization
        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            // The server logout is fire-and-forget: every outcome is ignored and the authenticator
            // is not changed here.
            QuaritecAPIManager.getStaticManager().logout(new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                @Override
                public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                    // NOP
                }

                @Override
                public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                    // NOP
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    //NOP
                }
            });
        }
    }
}
