/*
 * Presents the verification choices (take a photo, upload a file or ask for help) and reports each
 * button press to the listener set through setA48VerifyAccountFragmentListener. It reads no
 * arguments and keeps no state beyond the button references and that listener.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

public class A48VerifyAccountFragment extends Fragment {
    public static final String TAG = A48VerifyAccountFragment.class.getSimpleName();


    PrimaryButton primaryButton;
    PrimaryButton uploadFileButton;
    SecondaryButton secondaryButton;

    /**
     * Null until the setter is called; clicks made while it is null are dropped.
     */
    A48VerifyAccountFragmentListener a48VerifyAccountFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_a48_verify_account, container, false);
        // These ids must exist in the layout with these view types, otherwise the
        // setOnClickListener calls below fail.
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        uploadFileButton = (PrimaryButton) view.findViewById(R.id.upload_file_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);
        // Each handler checks the listener and the button's enabled state at click time and passes
        // this fragment, so the listener can act on the instance that raised the event.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a48VerifyAccountFragmentListener != null && primaryButton.isEnabled()) {
                    a48VerifyAccountFragmentListener.onTakePhotoButtonClicked(A48VerifyAccountFragment.this);
                }
            }
        });
        uploadFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a48VerifyAccountFragmentListener != null && uploadFileButton.isEnabled()) {
                    a48VerifyAccountFragmentListener.onUploadFileButtonClicked(A48VerifyAccountFragment.this);
                }
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a48VerifyAccountFragmentListener != null && secondaryButton.isEnabled()) {
                    a48VerifyAccountFragmentListener.onHelpButtonClicked(A48VerifyAccountFragment.this);
                }
            }
        });
        return view;
    }

    /**
     * An implementer must provide all three methods, one for each button.
     */
    public interface A48VerifyAccountFragmentListener {
        void onTakePhotoButtonClicked(A48VerifyAccountFragment fragment);
        void onUploadFileButtonClicked(A48VerifyAccountFragment fragment);
        void onHelpButtonClicked(A48VerifyAccountFragment fragment);
    }


    /**
     * Can be set before or after onCreateView, because the handlers read the field only when a
     * click arrives.
     */
    public void setA48VerifyAccountFragmentListener(A48VerifyAccountFragmentListener a48VerifyAccountFragmentListener) {
        this.a48VerifyAccountFragmentListener = a48VerifyAccountFragmentListener;
    }
}
