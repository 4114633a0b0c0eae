/*
 * Error screen shown when a document upload fails, with a try-again button in the primary slot and
 * a help button in the secondary slot. A click reaches the listener only when one is set and the
 * button is enabled. Each callback receives this fragment so the listener can tell which screen
 * sent it. The screen holds no other state and reads no arguments.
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

public class A50S3UploadFailedFragment extends Fragment {

    public static final String TAG = A50S3UploadFailedFragment.class.getSimpleName();

    A50S3UploadFailedFragmentListener a50S3UploadFailedFragmentListener;

    PrimaryButton primaryButton;

    SecondaryButton secondaryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a50s3_failed, container, false);
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled button never reaches onTryAgainButtonClicked, even though its click
                // listener stays attached.
                if (a50S3UploadFailedFragmentListener != null && primaryButton.isEnabled()) {
                    a50S3UploadFailedFragmentListener.onTryAgainButtonClicked(A50S3UploadFailedFragment.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a50S3UploadFailedFragmentListener != null && secondaryButton.isEnabled()) {
                    a50S3UploadFailedFragmentListener.onHelpButtonClicked(A50S3UploadFailedFragment.this);
                }
            }
        });

        return view;
    }

    /**
     * The listener can be set before or after the view exists, because the click listeners read
     * this field at click time.
     */
    public void setA50S3UploadFailedFragmentListener(A50S3UploadFailedFragmentListener a50S3UploadFailedFragmentListener){
        this.a50S3UploadFailedFragmentListener = a50S3UploadFailedFragmentListener;
    }

    public interface A50S3UploadFailedFragmentListener {
        void onTryAgainButtonClicked(A50S3UploadFailedFragment fragment);
        void onHelpButtonClicked(A50S3UploadFailedFragment fragment);
    }

}
