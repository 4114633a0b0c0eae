/*
 * Shows session-expiry dialogs and reacts to expiry, choosing the onboarding or authorized variant
 * by which authenticator key is present, with SESSION_TOKEN checked first. Accepting the warning
 * asks the API to extend the session and ignores its result, while declining goes to the launcher.
 * Once the session has expired, any open warning is dismissed and a toast is shown before the
 * launcher opens. sessionIsAboutToExpireDialog and startLauncherActivity are inherited and shared
 * by both handlers.
 */
package com.quaritec.quaritec.activities;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.quaritec.quaritec.dialogs.AuthorizedSessionIsAboutToExpireDialog;
import com.quaritec.quaritec.dialogs.OnboardingSessionIsAboutToExpireDialog;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.views.MaterialDialog;

import java.util.Date;

public abstract class SessionExpirationDialogActivity extends BaseExpirationDialogActivity {

    @Override
    public void onSessionIsAboutToExpire(@NonNull Date expirationTime) {
        // Dismisses any earlier warning so that only one dialog is on screen.
        if (sessionIsAboutToExpireDialog != null && sessionIsAboutToExpireDialog.isShowing()) {
            sessionIsAboutToExpireDialog.dismiss();
        }

        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
            sessionIsAboutToExpireDialog = new OnboardingSessionIsAboutToExpireDialog(this, expirationTime);
        } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            sessionIsAboutToExpireDialog = new AuthorizedSessionIsAboutToExpireDialog(this, expirationTime);
        } else {
            // With neither key present, no dialog is built and nothing is shown.
            return;
        }

        sessionIsAboutToExpireDialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // All outcomes are ignored, and the dialog closes right away without waiting for
                // the reply.
                QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter> callback =
                        new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                            @Override
                            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                            }

                            @Override
                            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                            }

                            @Override
                            public void onFailure(@NonNull Exception exception) {
                            }
                        };
                // The key is checked again when the button is clicked, since it may have changed
                // while the dialog was open.
                if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
                    QuaritecAPIManager.getStaticManager().registrationStayLoggedIn(callback);
                } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
                    QuaritecAPIManager.getStaticManager().stayLoggedIn(callback);
                }

                sessionIsAboutToExpireDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                sessionIsAboutToExpireDialog.dismiss();
                startLauncherActivity();
            }
        });
        sessionIsAboutToExpireDialog.show();
    }

    @Override
    public void onSessionHasExpired() {
        // The field is cleared so that a later warning builds a fresh dialog.
        if (sessionIsAboutToExpireDialog != null) {
            if (sessionIsAboutToExpireDialog.isShowing()) {
                sessionIsAboutToExpireDialog.dismiss();
            }
            sessionIsAboutToExpireDialog = null;
        }
        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
            QuaritecToast.showToast(this, "You've been taken to the beginning", Toast.LENGTH_LONG, QuaritecToast.DEBUG);
        } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            QuaritecToast.showToast(this, "You've been logged out", Toast.LENGTH_LONG, QuaritecToast.DEBUG);
        } else {
            // With no key, it returns without opening the launcher.
            return;
        }
        startLauncherActivity();
    }

}
