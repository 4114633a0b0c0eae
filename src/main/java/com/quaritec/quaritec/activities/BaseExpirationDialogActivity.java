/*
 * Base for activities that register as the API manager's session-expiration listener only between
 * onResume and onPause, and that can restart the app from its launcher activity. Subclasses supply
 * the listener methods.
 */
package com.quaritec.quaritec.activities;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.views.MaterialDialog;

/**
 * Listens for session expiration while the activity is in the foreground.
 */
public abstract class BaseExpirationDialogActivity extends AppCompatActivity implements QuaritecAPIManager.SessionExpirationListener {

    MaterialDialog sessionIsAboutToExpireDialog;

    @Override
    protected void onResume() {
        super.onResume();
        QuaritecAPIManager.getStaticManager().setSessionExpirationListener(this);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so a paused activity receives no further expiration
        // callbacks.
        QuaritecAPIManager.getStaticManager().removeSessionExpirationListener(this);
        super.onPause();
    }

    /**
     * Starts the app again from its launcher activity.
     */
    void startLauncherActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK combined with NEW_TASK empties the current task, so the launcher activity
        // starts with no back stack behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
