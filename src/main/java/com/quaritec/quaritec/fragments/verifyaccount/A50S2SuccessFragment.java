/*
 * Confirmation screen shown after a successful document upload. It fills a text with the review
 * time in days taken from the fragment arguments. It forwards the primary button to a listener as
 * back-to-my-account and the secondary button as help, each only while the button is enabled and a
 * listener is set.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

public class A50S2SuccessFragment extends Fragment {

    public static final String TAG = A50S2SuccessFragment.class.getSimpleName();
    public static final String ARG_REVIEW_TIME = "reviewTime";

    A50S2SuccessFragmentListener a50S2SuccessFragmentListener;

    String reviewTime;

    PrimaryButton primaryButton;

    SecondaryButton secondaryButton;

    TextView primaryTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a50s2_success, container, false);
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);
        primaryTextView = (TextView) view.findViewById(R.id.primary_text);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a50S2SuccessFragmentListener != null && primaryButton.isEnabled()) {
                    a50S2SuccessFragmentListener.onBackToMyAccountButtonClicked(A50S2SuccessFragment.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a50S2SuccessFragmentListener != null && secondaryButton.isEnabled()) {
                    a50S2SuccessFragmentListener.onHelpButtonClicked(A50S2SuccessFragment.this);
                }
            }
        });

        // Only arguments are read. The framework keeps a fragment's arguments across recreation,
        // so no saved state is written.
        loadStateFromBundle(getArguments());
        setViewStates();

        return view;
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {

        if (bundle != null) {
            // Bundle.getString with a default returns "2" when the key is absent or holds null, so
            // a caller that omits it shows 2.
            reviewTime = bundle.getString(ARG_REVIEW_TIME, "2");
        } else {
            // Reached only when the fragment has no arguments. reviewTime then stays null.
            Log.e(TAG, "missing savedInstanceState");
        }

    }

    private void setViewStates() {
        // reviewTime is the single format argument of the string resource, e.g. "5" fills in 5 as
        // the day count.
        primaryTextView.setText(getString(R.string.we_will_review_your_document_as_quickly_as_we_can_let_you_know_whether_your_account_has_been_verified_this_will_take_up_to_x_days, reviewTime));

    }

    public void setA50S2SuccessFragmentListener(A50S2SuccessFragmentListener a50S2SuccessFragmentListener){
        this.a50S2SuccessFragmentListener = a50S2SuccessFragmentListener;
    }

    public interface A50S2SuccessFragmentListener {
        void onBackToMyAccountButtonClicked(A50S2SuccessFragment fragment);
        void onHelpButtonClicked(A50S2SuccessFragment a50S2SuccessFragment);
    }

}
