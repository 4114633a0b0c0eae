/*
 * Changes the user's passcode in two requests: the first asks the server for a challenge, and the
 * second sends a token made from the new passcode and that challenge. The second request starts
 * only from the first one's success callback. Each API error or failure goes to the same listener,
 * so the caller hears either the final success or the first error. The class keeps no state and
 * all its methods are static.
 */
package com.quaritec.quaritec.managers;

import android.support.annotation.NonNull;

import com.quaritec.quaritec.encryption.DESedeEncryption;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

import java.util.HashMap;

public class ChangePasscodeManager {

    public interface ChangePasscodeResponseListener  {
        void onSuccess();

        void onApiError(QuaritecApiCall.BaseResponse error);

        void onUnknownError(Exception e);
    }

    /**
     * Returns immediately, and the outcome arrives later through the listener.
     */
    public static void changePasscode(String newPasscode, @NonNull ChangePasscodeResponseListener listener) {
        challenge(newPasscode, listener);
    }

    private static void challenge(final String password, @NonNull final ChangePasscodeResponseListener listener) {
        QuaritecAPIManager.getStaticManager().changePasscodeChallenge(
                new QuaritecAPIManager.Callback<QuaritecAPIManager.ChangePasscodeChallengeResponse>() {
                    @Override
                    public void onSuccess(@NonNull QuaritecAPIManager.ChangePasscodeChallengeResponse object) {
                        String challenge = object.getChallenge();
                        changePasscodeWithChallange(password, challenge, listener);
                    }

                    @Override
                    public void onError(@NonNull QuaritecAPIManager.ChangePasscodeChallengeResponse object) {
                        listener.onApiError(object);
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        listener.onUnknownError(e);
                    }
                }
        );
    }

    private static void changePasscodeWithChallange(String password,
                                                    String challange,
                                                    @NonNull final ChangePasscodeResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is DESedeEncryption.encrypt applied to the SHA1 digest of the new passcode
        // together with the challenge just received, and the plain passcode is not sent.
        params.put("password_token", DESedeEncryption.encrypt(DESedeEncryption.SHA1(password), challange));
        // The current time in milliseconds since the epoch, sent as a decimal string.
        params.put("time_stamp", String.valueOf(System.currentTimeMillis()));
        QuaritecAPIManager.getStaticManager().changePasscode(
                params,
                new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                    @Override
                    public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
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
                }
        );
    }
}
