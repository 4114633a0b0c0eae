/*
 * Shows an update prompt with two buttons and passes each tap to a registered listener, which
 * decides what happens next. onCreateView inflates the layout and wires both buttons. The listener
 * is read only at click time, so it can be attached before or after the view exists. Taps made
 * while no listener is set are dropped.
 */
package com.quaritec.quaritec.fragments.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

public class A22S6TimeForAnUpdateFragment extends Fragment {

    public static final String TAG = A22S6TimeForAnUpdateFragment.class.getSimpleName();

    /**
     * Stays null until the setter is called; while null, both buttons do nothing.
     */
    A22S6TimeForAnUpdateFragmentListener a22S6TimeForAnUpdateFragmentListener;

    PrimaryButton primaryButton;
    SecondaryButton secondaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a22s6_time_for_an_update, container, false);

        // The casts assume the layout holds these view types under these ids; otherwise this line
        // or the listener setup below throws.
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a22S6TimeForAnUpdateFragmentListener != null){
                    // The fragment passes itself so one listener can serve several screens and act
                    // on the one that was tapped.
                    a22S6TimeForAnUpdateFragmentListener.updateNowButtonClicked(A22S6TimeForAnUpdateFragment.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a22S6TimeForAnUpdateFragmentListener != null){
                    a22S6TimeForAnUpdateFragmentListener.updateLaterButtonClicked(A22S6TimeForAnUpdateFragment.this);
                }
            }
        });

        return view;
    }

    public void setA22S6TimeForAnUpdateFragmentListener(A22S6TimeForAnUpdateFragmentListener a22S6TimeForAnUpdateFragmentListener) {
        this.a22S6TimeForAnUpdateFragmentListener = a22S6TimeForAnUpdateFragmentListener;
    }

    /**
     * Callbacks run on the UI thread from the button click handlers.
     */
    public interface A22S6TimeForAnUpdateFragmentListener {
        void updateNowButtonClicked(A22S6TimeForAnUpdateFragment a22S6TimeForAnUpdateFragment);

        void updateLaterButtonClicked(A22S6TimeForAnUpdateFragment a22S6TimeForAnUpdateFragment);
    }
}
