/*
 * Shows the photo instructions step of registration. Creating it records the matching onboarding
 * event, and its view restyles the host window's status bar. Its single button hands control back
 * to the hosting RegisterActivity to move to the next step. The fragment keeps no state of its
 * own; navigation lives in the activity.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.PrimaryButton;

public class A7PhotoInstuctionsFragment extends Fragment {
    public static final String TAG = A7PhotoInstuctionsFragment.class.getSimpleName();

    public A7PhotoInstuctionsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the instance carries no Bundle and the system can rebuild it through
     * the empty constructor.
     */
    public static A7PhotoInstuctionsFragment newInstance() {
        A7PhotoInstuctionsFragment fragment = new A7PhotoInstuctionsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.PHOTO_INSTRUCTIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_a7_photo_instructions, container, false);
        setUpToolbar(view);

        PrimaryButton getStartedButton = (PrimaryButton) view.findViewById(R.id.takePhotoButton);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host is a RegisterActivity; attached to any other activity, this
                // cast throws ClassCastException on the first click.
                RegisterActivity registerActivity = (RegisterActivity) getActivity();
                registerActivity.continueToNextStepFragment();
            }
        });

        return view;
    }

    /**
     * Makes the same window change as the thank-you step: the flags are set before the color so
     * the status bar background is actually drawn, and the view argument is not used.
     */
    private void setUpToolbar(View view) {
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }

}
