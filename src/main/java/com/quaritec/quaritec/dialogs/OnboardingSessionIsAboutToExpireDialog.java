/*
 * Session countdown dialog during onboarding; its message uses the session_expires_onboarding
 * format with the seconds left.
 */
package com.quaritec.quaritec.dialogs;

import android.content.Context;

import com.quaritec.quaritec.R;

import java.util.Date;

public class OnboardingSessionIsAboutToExpireDialog extends SessionIsAboutToExpireDialog {

    public OnboardingSessionIsAboutToExpireDialog(Context context, Date expirationTime) {
        super(context, expirationTime, R.string.session_expires_onboarding);
    }
}
