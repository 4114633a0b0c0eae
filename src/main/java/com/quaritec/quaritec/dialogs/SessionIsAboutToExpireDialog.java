/*
 * A dialog whose title and buttons offer to stay logged in or log out. Its message shows the
 * seconds until the given expiration time, updated by a CountDownTimer that starts in show and
 * stops in dismiss.
 */
package com.quaritec.quaritec.dialogs;

import android.content.Context;
import android.os.CountDownTimer;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.MaterialDialog;

import java.util.Date;

/**
 * Counts down to the session's expiration time in its message.
 */
abstract class SessionIsAboutToExpireDialog extends MaterialDialog {

    private final CountDownTimer timer;

    SessionIsAboutToExpireDialog(final Context context, Date expirationTime, final int messageFormat) {
        super(context);
        setTitle(context.getString(R.string.session_about_to_expire));
        setPositiveButtonText(context.getString(R.string.stay_logged_in));
        setNegativeButtonText(context.getString(R.string.log_out));
        // An expiration time already in the past gives 0. The format receives whole seconds: 90500
        // ms left shows 90.
        long left = Math.max(0, expirationTime.getTime() - System.currentTimeMillis());
        setMessage(context.getString(messageFormat, left / 1000));
        // Ticks roughly every second. onFinish writes 0 because the last tick may still show a
        // second or more.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setMessage(context.getString(messageFormat, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setMessage(context.getString(messageFormat, 0));
            }
        };
    }

    @Override
    public void show() {
        super.show();
        timer.start();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled before the dialog closes, so no tick updates the message of a
        // dismissed dialog.
        timer.cancel();
        super.dismiss();
    }
}
