/*
 * Handles the session-expiry events of the base expiration-dialog activity for onboarding screens.
 * When the session is about to expire it replaces any open warning dialog with an
 * onboarding-specific one showing the expiry date. Confirming asks the API to extend whichever
 * session is active, and declining returns to the launcher. When the session has already expired
 * it shows a toast and goes straight to the launcher.
 */
package com.quaritec.quaritec.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.quaritec.quaritec.dialogs.OnboardingSessionIsAboutToExpireDialog;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.views.MaterialDialog;

import java.util.Date;

public abstract class OnboardingExpirationDialogActivity extends BaseExpirationDialogActivity {
    @Override
    public void onSessionIsAboutToExpire(@NonNull Date date) {
        // An older warning that is still showing is dismissed first, so two expiry dialogs never
        // stack.
        if (sessionIsAboutToExpireDialog != null && sessionIsAboutToExpireDialog.isShowing()) {
            sessionIsAboutToExpireDialog.dismiss();
        }
        sessionIsAboutToExpireDialog = new OnboardingSessionIsAboutToExpireDialog(this, date);
        sessionIsAboutToExpireDialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // A session token is checked first, so the registration keep-alive call is
                // preferred over the logged-in one; with neither key held, no request is sent.
                if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
                    QuaritecAPIManager.getStaticManager().registrationStayLoggedIn(new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                        @Override
                        public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {

                        }

                        @Override
                        public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {

                        }

                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });
                } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
                    QuaritecAPIManager.getStaticManager().stayLoggedIn(new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                        @Override
                        public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {

                        }

                        @Override
                        public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {

                        }

                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });
                }
                // The dialog closes right away without waiting for the keep-alive response.
                sessionIsAboutToExpireDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                // Declining gives up the session and returns to the launcher.
                sessionIsAboutToExpireDialog.dismiss();
                startLauncherActivity();
            }
        });
        sessionIsAboutToExpireDialog.show();
    }

    @Override
    public void onSessionHasExpired() {
        // The toast uses the DEBUG toast type.
        QuaritecToast.showToast(this, "You've been taken to the beginning", Toast.LENGTH_LONG, QuaritecToast.DEBUG);
        startLauncherActivity();
    }
}
