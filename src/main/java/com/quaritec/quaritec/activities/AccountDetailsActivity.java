/*
 * Builds the account details fragment with the cached client profile as its arguments. It wires
 * the toolbar's back button and right accessory button through a listener. When the fragment asks
 * for a refresh, the accounts manager updates the client and the result is converted to the same
 * Bundle format. While the screen is visible the app's background logout is cancelled, and it is
 * scheduled again when the screen is paused.
 */
package com.quaritec.quaritec.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.fragments.accountdetails.A30AccountDetailsFragment;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.Client;
import com.quaritec.quaritec.models.ClientProfile;
import com.quaritec.quaritec.views.FrameLayoutWithToolbar;

/**
 * Hosts the account details screen (A30): the client's profile, refreshed from the server, with an edit button in the toolbar.
 */
public class AccountDetailsActivity extends AppCompatActivity {

    FrameLayoutWithToolbar rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        rootView = (FrameLayoutWithToolbar) findViewById(R.id.layout_root_view);
        rootView.setToolbarTitle(getString(R.string.account_details));
        rootView.setOnBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The arguments come from the cached accounts data. With no cached data, or no client,
        // profileBundle gets null and the fragment receives an empty bundle.
        A30AccountDetailsFragment fragment = A30AccountDetailsFragment.newInstance();
        fragment.setArguments(profileBundle(Quaritec.getInstance().getAccountsDataManager().getAccountsData() == null ? null
                : Quaritec.getInstance().getAccountsDataManager().getAccountsData().getFirstAccount().getClient()));
        fragment.setA30AccountDetailsFragmentListener(listener);
        // Runs on every creation, including after recreation, so a restored fragment is replaced
        // by a new one built from the current cache.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: while this screen is in the foreground, no logout is pending.
        Quaritec.getInstance().unScheduleLogout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause starts the full session-length countdown again.
        Quaritec.getInstance().scheduleLogout();
    }

    /**
     * Converts a client into the fragment's argument keys. A null client or null profile yields an
     * empty bundle. Boolean.TRUE.equals turns a verified flag that is null or false into false.
     */
    static Bundle profileBundle(Client client) {
        Bundle bundle = new Bundle();
        ClientProfile profile = client == null ? null : client.getProfile();
        if (profile != null) {
            bundle.putString(A30AccountDetailsFragment.ARG_ACCOUNT_NAME, profile.getFullName());
            bundle.putString(A30AccountDetailsFragment.ARG_MOBILE_NUMBER, profile.getPhoneNumberWithPrefix());
            bundle.putString(A30AccountDetailsFragment.ARG_ADDRESS, profile.getAddress());
            bundle.putString(A30AccountDetailsFragment.ARG_EMAIL, profile.getEmail());
            bundle.putBoolean(A30AccountDetailsFragment.ARG_EMAIL_VERIFIED, Boolean.TRUE.equals(profile.isEmailVerified()));
        }
        return bundle;
    }

    /**
     * Created with the activity, before onCreate runs, but its methods use rootView, so they rely
     * on onCreate having set it.
     */
    A30AccountDetailsFragment.A30AccountDetailsFragmentListener listener =
            new A30AccountDetailsFragment.A30AccountDetailsFragmentListener() {
        @Override
        public void onSetRightAccessoryButtonText(A30AccountDetailsFragment fragment, String text) {
            // Setting the text also makes the button visible, so the fragment never has to show it
            // separately.
            rootView.setRightAccessoryButtonText(text);
            rootView.setRightAccessoryButtonVisibility(true);
        }

        @Override
        public void onSetRightAccessoryButtonListener(A30AccountDetailsFragment fragment, View.OnClickListener onClickListener) {
            rootView.setOnRightAccessoryButtonClickListener(onClickListener);
        }

        @Override
        public void onFetchUpdatedClientProfile(A30AccountDetailsFragment fragment, final A30AccountDetailsFragment.Callback callback) {
            // Both error callbacks collapse into callback.onFailure, so the fragment never sees
            // the API response or the exception.
            Quaritec.getInstance().getAccountsDataManager().updateClient(new AccountsDataManager.ClientDataResponseListener() {
                @Override
                public void onSuccess(Client client) {
                    // Uses the same bundle format as the initial arguments, so the fragment reads
                    // a refresh exactly like its first load.
                    callback.onSuccess(profileBundle(client));
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    callback.onFailure();
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    callback.onFailure();
                }
            });
        }
    };
}
