/*
 * Shows an active-invitation screen with the invitation message and an optional logo, plus sign-up
 * and login buttons. Both clicks go to a listener that the host sets, typed as the elevator-pitch
 * listener. The message and logo URL come from the saved-state bundle when the fragment is
 * recreated, and from the arguments otherwise. They are written back in onSaveInstanceState so
 * they survive recreation. onCreateView must bind the views, load the values and only then fill
 * the views.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.views.PrimaryButton;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class A1S4InvitationActiveFragment extends Fragment {
    /**
     * The arguments and the saved-state bundle are read with these same keys, so whoever builds
     * the fragment must store the message and logo URL under them.
     */
    public static final String ARG_INVITE_MESSAGE = "inviteMessage";
    public static final String ARG_INVITE_LOGO_URL = "inviteLogoUrl";

    /**
     * This stays null until the setter is called and is not saved in the bundle, so after
     * recreation clicks are ignored until the host sets it again.
     */
    private A1ElevatorPitchFragment.A1ElevatorPitchFragmentListener a1S4InvitationActiveFragmentListener;

    public static final String TAG = A1S4InvitationActiveFragment.class.getSimpleName();

    String inviteMessage;
    String inviteLogoUrl;
    CircularProgressBar progressBar;

    TextView descriptionTextView;
    ImageView inviteLogoView;
    PrimaryButton signUpButton;
    TextView loginButton;

    public A1S4InvitationActiveFragment() {
        // Required empty public constructor
    }

    /**
     * The fragment comes back with no arguments bundle; the caller attaches one with the keys
     * above.
     */
    public static Fragment newInstance() {
        Fragment fragment = new A1S4InvitationActiveFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every onCreate, including recreation from saved state, so one visit can
        // record the step more than once.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.ELEVATOR_PITCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a1s4_invitation_active, container, false);
        initViews(view);
        // On first creation savedInstanceState is null and the arguments are used; after a
        // rotation the saved bundle holds what onSaveInstanceState wrote.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);
        // This must come after both calls above, since it needs the bound views and the loaded
        // values.
        setViewsValues();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_INVITE_MESSAGE, inviteMessage);
        outState.putString(ARG_INVITE_LOGO_URL, inviteLogoUrl);
    }

    private void initViews(View view) {
        descriptionTextView = (TextView) view.findViewById(R.id.description);
        inviteLogoView = (ImageView) view.findViewById(R.id.invitation_logo);
        signUpButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        loginButton = (TextView) view.findViewById(R.id.secondary_button);
        progressBar = (CircularProgressBar) view.findViewById(R.id.progressView);

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a1S4InvitationActiveFragmentListener != null) {
                    a1S4InvitationActiveFragmentListener.onSignupButtonClicked();
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a1S4InvitationActiveFragmentListener != null) {
                    // The spinner is shown only when a listener will handle the login; nothing in
                    // this class hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                    a1S4InvitationActiveFragmentListener.onLoginButtonClicked();
                }
            }
        });
    }

    private void loadStateFromBundle(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            inviteMessage = savedInstanceState.getString(ARG_INVITE_MESSAGE);
            inviteLogoUrl = savedInstanceState.getString(ARG_INVITE_LOGO_URL);
        } else {
            // If neither bundle exists, both fields stay null. setViewsValues then gives the
            // description null text and skips the logo load.
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    private void setViewsValues() {
        descriptionTextView.setText(inviteMessage);
        // Picasso loads the logo asynchronously only when a URL is present; otherwise the image
        // view keeps its layout default.
        if (inviteLogoUrl != null) {
            Picasso.with(getActivity()).load(inviteLogoUrl).into(inviteLogoView);
        }
    }

    /**
     * The host calls this after creating the fragment and again after any recreation, because the
     * listener field is not restored.
     */
    public void setA1S4InvitationActiveFragmentListener(A1ElevatorPitchFragment.A1ElevatorPitchFragmentListener a1S4InvitationActiveFragmentListener) {
        this.a1S4InvitationActiveFragmentListener = a1S4InvitationActiveFragmentListener;
    }
}
