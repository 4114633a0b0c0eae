/*
 * Shows an important-update prompt whose buttons forward "update now" and "help" to a registered
 * listener. onCreateView inflates the layout and wires the buttons. Each handler checks the
 * listener when tapped, so the setter may be called at any time, and taps with no listener are
 * ignored.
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

public class A22S7ImportantUpdateFragment extends Fragment {

    public static final String TAG = A22S7ImportantUpdateFragment.class.getSimpleName();

    /**
     * Stays null until setA22S7ImportantUpdateFragmentListener is called; while null, clicks have
     * no effect.
     */
    A22S7ImportantUpdateFragmentListener a22S7ImportantUpdateFragmentListener;

    PrimaryButton primaryButton;
    SecondaryButton secondaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a22s7_important_update, container, false);

        // Both ids must resolve to these custom button types in this layout, or the casts or the
        // listener setup below fail.
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a22S7ImportantUpdateFragmentListener != null){
                    a22S7ImportantUpdateFragmentListener.updateNowButtonClicked(A22S7ImportantUpdateFragment.this);
                }
            }
        });

        // Unlike the A22S6 screen, the secondary button here leads to help rather than to
        // postponing the update.
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a22S7ImportantUpdateFragmentListener != null){
                    a22S7ImportantUpdateFragmentListener.helpButtonClicked(A22S7ImportantUpdateFragment.this);
                }
            }
        });

        return view;
    }

    public void setA22S7ImportantUpdateFragmentListener(A22S7ImportantUpdateFragmentListener a22S7ImportantUpdateFragmentListener) {
        this.a22S7ImportantUpdateFragmentListener = a22S7ImportantUpdateFragmentListener;
    }

    /**
     * Each callback receives the fragment that raised it.
     */
    public interface A22S7ImportantUpdateFragmentListener {
        void updateNowButtonClicked(A22S7ImportantUpdateFragment a22S7ImportantUpdateFragment);

        void helpButtonClicked(A22S7ImportantUpdateFragment a22S7ImportantUpdateFragment);
    }
}
