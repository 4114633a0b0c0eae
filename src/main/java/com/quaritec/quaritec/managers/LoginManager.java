/*
 * Performs a two-step challenge-response login. First it asks the server for a challenge, sending
 * the device details gathered by PhoneDetailsManager. On success, the challenge and a SHA1 digest
 * of the password are combined by an HMAC-SHA256 helper, and the result is sent with the current
 * timestamp as the login request. Errors are reported per step: onChallengeError for the first
 * call, onLoginError for the second, and onFailure for exceptions from either.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.encryption.DESedeEncryption;
import com.quaritec.quaritec.encryption.SHA256;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

import java.util.HashMap;

public class LoginManager {

    /**
     * Nothing derived from the password is sent until the challenge request succeeds.
     */
    public static void login(@NonNull Context context, final String password, @NonNull final ResponseListener listener) {
        getChallenge(context, password, listener);
    }

    private static void getChallenge(@NonNull Context context, final String password, @NonNull final ResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", PhoneDetailsManager.getDevice(context));

        QuaritecAPIManager.getStaticManager().loginChallenge(params, new QuaritecAPIManager.Callback<QuaritecAPIManager.ChallengeResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.ChallengeResponse object) {
                // The second request starts only from here, so a login request is never sent
                // without a challenge from the server.
                loginWithChallenge(object.getChallenge(), password, listener);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.ChallengeResponse object) {
                listener.onChallengeError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    private static void loginWithChallenge(String challenge, final String password, @NonNull final ResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the helper's digest, tied to this challenge, goes into the request body; the plain
        // password does not.
        params.put("password", SHA256.hmac_sha256(challenge, DESedeEncryption.SHA1(password)));
        // Milliseconds since the epoch, sent as a decimal string rather than as a number.
        params.put("time_stamp", String.valueOf(System.currentTimeMillis()));

        QuaritecAPIManager.getStaticManager().login(params, new QuaritecAPIManager.Callback<QuaritecAPIManager.LoginResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.LoginResponse object) {
                // Marks the user as not blocked in the analytics profile before the caller is told
                // of the success.
                MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.BLOCKED,
                        "No"));
                listener.onSuccess(object);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.LoginResponse object) {
                listener.onLoginError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    public interface ResponseListener {
        void onSuccess(QuaritecAPIManager.LoginResponse loginResponse);
        void onChallengeError(QuaritecAPIManager.ChallengeResponse response);
        void onLoginError(QuaritecAPIManager.LoginResponse response);
        void onFailure(Exception exception);
    }

}
