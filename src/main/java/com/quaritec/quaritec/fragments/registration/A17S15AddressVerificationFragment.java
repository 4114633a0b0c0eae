/*
 * Inflates a layout with a continue button and forwards the click to the listener given through
 * setListener.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.PrimaryButton;

/**
 * Tells the user that their address could not be checked automatically and is checked by hand; then goes on to
 * setting up the account.
 */
public class A17S15AddressVerificationFragment extends Fragment {

    public static final String TAG = A17S15AddressVerificationFragment.class.getSimpleName();

    /**
     * Not stored in arguments or saved state, so after recreation it stays null until set again,
     * and clicks in the meantime do nothing.
     */
    private A17S15AddressVerificationFragmentListener listener;

    public static A17S15AddressVerificationFragment newInstance() {
        return new A17S15AddressVerificationFragment();
    }

    public void setListener(A17S15AddressVerificationFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a17_s15_address_verification, container, false);
        PrimaryButton continueButton = (PrimaryButton) view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onContinue();
                }
            }
        });
        return view;
    }

    public interface A17S15AddressVerificationFragmentListener {
        void onContinue();
    }
}
