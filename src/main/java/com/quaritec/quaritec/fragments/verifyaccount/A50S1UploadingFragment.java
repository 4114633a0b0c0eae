/*
 * Progress screen for a document image upload that QuaritecAPIManager tracks under the
 * manual-upload tag. onCreateView shows the progress the manager has cached for that tag, then
 * registers progressCallback so later progress moves the octagon view. onDestroyView removes the
 * same callback. The primary button is forwarded to the listener as cancel and the secondary
 * button as help, each only while that button is enabled.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.koushikdutta.ion.ProgressCallback;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.views.OctagonProgressViewWithLabel;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

public class A50S1UploadingFragment extends Fragment {

    A50S1UploadingFragmentListener a50S1UploadingFragmentListener;

    PrimaryButton primaryButton;

    SecondaryButton secondaryButton;

    OctagonProgressViewWithLabel progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a50s1_uploading, container, false);
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);
        progressView = (OctagonProgressViewWithLabel) view.findViewById(R.id.progress_view_with_label);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on a disabled button, or made while no listener is set, are ignored.
                if (a50S1UploadingFragmentListener != null && primaryButton.isEnabled()) {
                    a50S1UploadingFragmentListener.onCancelButtonClicked(A50S1UploadingFragment.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a50S1UploadingFragmentListener != null && secondaryButton.isEnabled()) {
                    a50S1UploadingFragmentListener.onHelpButtonClicked(A50S1UploadingFragment.this);
                }
            }
        });

        // Starting from the cached value lets a view recreated mid-upload show the progress
        // already reached instead of waiting for the next callback.
        progressView.setProgress(QuaritecAPIManager.getStaticManager().getCachedUploadProgressWithTag(QuaritecAPIManager.UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG));

        // progressCallback is already set here because field initialisers run at construction,
        // before onCreateView.
        QuaritecAPIManager.getStaticManager().setUploadProgressCallbackWithTag(QuaritecAPIManager.UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG, progressCallback);

        return view;
    }

    ProgressCallback progressCallback = new ProgressCallback() {
        @Override
        public void onProgress(final long downloaded, final long total) {
            // getActivity returns null once the fragment is detached, and then the update is
            // skipped.
            FragmentActivity activity = getActivity();
            if (activity != null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Float division gives the fraction done, e.g. 512 of 2048 gives 0.25. A
                        // total of 0 yields NaN or infinity rather than an exception.
                        progressView.setProgress((float) downloaded / (float) total, true);
                    }
                });
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the exact instance registered in onCreateView, before super tears the view down.
        QuaritecAPIManager.getStaticManager().removeUploadProgressCallbackWithTag(QuaritecAPIManager.UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG, progressCallback);
        super.onDestroyView();
    }

    public void setA50S1UploadingFragmentListener(A50S1UploadingFragmentListener a50S1UploadingFragmentListener){
        this.a50S1UploadingFragmentListener = a50S1UploadingFragmentListener;
    }

    public interface A50S1UploadingFragmentListener {
        void onCancelButtonClicked(A50S1UploadingFragment fragment);
        void onHelpButtonClicked(A50S1UploadingFragment a50S1UploadingFragment);
    }

}
