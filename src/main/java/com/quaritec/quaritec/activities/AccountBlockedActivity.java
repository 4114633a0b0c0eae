/*
 * Shows the blocked-account fragment, whose reason comes from mapping the integer error code in
 * the intent extra; the fragment can retitle the toolbar through setToolbarTitle.
 */
package com.quaritec.quaritec.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.fragments.main.A22AccountBlockedFragment;

/**
 * Hosts the blocked screen for the error code the server gave (extra "error_code").
 */
public class AccountBlockedActivity extends AppCompatActivity {

    public static final String ERROR_CODE = "error_code";

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_blocked);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Only on the first creation: after recreation the fragment manager restores the existing
        // fragment, and this branch does not replace it.
        if (savedInstanceState == null) {
            // A missing extra reads as 0, which falls through to REASON_UNKNOWN.
            int reason = getBlockingReason(getIntent().getIntExtra(ERROR_CODE, 0));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_layout, A22AccountBlockedFragment.newInstance(reason), A22AccountBlockedFragment.TAG)
                    .commit();
        }
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Maps known server codes to fragment reasons, for example 602 to ONBOARDING_FAILED. Every
     * other code, including 0, gives REASON_UNKNOWN.
     */
    static int getBlockingReason(int errorCode) {
        switch (errorCode) {
            case 600:
                return A22AccountBlockedFragment.REASON_PIN_ATTEMPTS;
            case 602:
                return A22AccountBlockedFragment.ONBOARDING_FAILED;
            case 604:
                return A22AccountBlockedFragment.TEMPORARY_PASSCODE_EXPIRED;
            case 611:
                return A22AccountBlockedFragment.DEVICE_BLOCKED;
            default:
                return A22AccountBlockedFragment.REASON_UNKNOWN;
        }
    }
}
