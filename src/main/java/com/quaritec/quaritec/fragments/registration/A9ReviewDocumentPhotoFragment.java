/*
 * Wraps the IDSmart manual extraction editor for the ID photo review step. It records the
 * check-photo onboarding event on creation. When the editor reports an extracted feature, it
 * forwards the image URI to the registered A9ReviewDocumentPhotoFragmentListener. As in the
 * capture step, the fragment is its own editor listener and drops its outer listener on detach.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.util.Log;

import com.torbedor.idsmart.ui.editor.ManualExtractionFragment;
import com.quaritec.quaritec.helpers.MixpanelHelper;

public class A9ReviewDocumentPhotoFragment extends ManualExtractionFragment implements ManualExtractionFragment.BoundsEditorFragmentListener {
    public static final String TAG = A9ReviewDocumentPhotoFragment.class.getSimpleName();
    private A9ReviewDocumentPhotoFragmentListener mReviewDocumentPhotoFragmentListener;

    public boolean isListenerNull() {
        return mReviewDocumentPhotoFragmentListener == null;
    }


    /**
     * The caller's Bundle is handed to the editor unchanged as its arguments.
     */
    public static A9ReviewDocumentPhotoFragment createInstance(Bundle args) {
        A9ReviewDocumentPhotoFragment fragment = new A9ReviewDocumentPhotoFragment();
        fragment.setArguments(args);
        fragment.setBoundsEditorFragmentListener(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.CHECK_ID_PHOTO);
    }

    public interface A9ReviewDocumentPhotoFragmentListener {
        void onReviewCompleted(String imageUri);
    }


    @Override
    public void onFeatureExtracted(ManualExtractionFragment fragment, String uri, int featureType) {
        Log.d(TAG, "Document onFeatureExtracted");
        if (mReviewDocumentPhotoFragmentListener != null) {
            mReviewDocumentPhotoFragmentListener.onReviewCompleted(uri);
        }
    }


    public void setReviewDocumentPhotoFragmentListener(A9ReviewDocumentPhotoFragmentListener fragmentListener) {
        mReviewDocumentPhotoFragmentListener = fragmentListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mReviewDocumentPhotoFragmentListener = null;
    }
}
