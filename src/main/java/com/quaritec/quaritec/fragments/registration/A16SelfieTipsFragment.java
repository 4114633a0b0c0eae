/*
 * A registration screen that records a Mixpanel onboarding event when it is created, and on the
 * button click asks its RegisterActivity host to move on to the next step.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.views.PrimaryButton;

/**
 * Tips for a good selfie, before the front camera opens.
 */
public class A16SelfieTipsFragment extends Fragment {

    public static final String TAG = A16SelfieTipsFragment.class.getSimpleName();

    public static A16SelfieTipsFragment newInstance() {
        return new A16SelfieTipsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so the event is sent again each time the fragment is recreated, for
        // example after a configuration change.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.SELFIE_TIPS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a16_selfie_tips, container, false);
        PrimaryButton takeSelfieButton = (PrimaryButton) view.findViewById(R.id.takeSelfieButton);
        takeSelfieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host to be a RegisterActivity. The null check ignores a
                // click that arrives after the fragment has detached.
                RegisterActivity registerActivity = (RegisterActivity) getActivity();
                if (registerActivity != null) {
                    registerActivity.continueToNextStepFragment();
                }
            }
        });
        return view;
    }
}
