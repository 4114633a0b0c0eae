/*
 * Shows the last onboarding screen: on creation it records the thank-you onboarding step and marks
 * the user's status as waiting list through MixpanelHelper, then inflates the layout and restyles
 * the host activity's status bar.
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
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.Utils;

public class A6ThankYouFragment extends Fragment {
    public static final String TAG = A6ThankYouFragment.class.getSimpleName();

    public A6ThankYouFragment() {
        // Required empty public constructor
    }

    public static A6ThankYouFragment newInstance() {
        A6ThankYouFragment fragment = new A6ThankYouFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both analytics calls run in onCreate, so they run again whenever the fragment is created
        // again, for example after the system recreates it.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.THANK_YOU);
        MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.WAITING_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a6_thank_you, container, false);
        setUpToolbar(view);
        return view;
    }

    /**
     * Changes the host activity's window, not the view passed in, so the color stays after this
     * fragment is removed; translucent status is cleared and bar backgrounds are turned on first
     * because setStatusBarColor has no visible effect otherwise.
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
