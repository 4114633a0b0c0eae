/*
 * Wraps the IDSmart camera screen for the ID photo step. createInstance sets up the back camera
 * with automatic capture and makes the fragment its own camera listener. Each captured image's URI
 * is then passed on to whoever registered a TakeDocumentPhotoFragmentListener. That outer listener
 * is cleared on detach, so callers use isListenerNull to see whether it must be set again.
 */
package com.quaritec.quaritec.fragments.registration;

import android.graphics.Point;
import android.os.Bundle;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.ui.camera.CameraArguments;
import com.torbedor.idsmart.ui.camera.CameraFragment;
import com.quaritec.quaritec.helpers.MixpanelHelper;

public class A8TakeDocumentPhotoFragment extends CameraFragment implements CameraFragment.CameraFragmentListener {
    public static final String TAG = A8TakeDocumentPhotoFragment.class.getSimpleName();
    private TakeDocumentPhotoFragmentListener mTakeDocumentPhotoFragmentListener;

    public interface TakeDocumentPhotoFragmentListener {
        void onImageTaken(String imageUri);
    }

    public boolean isListenerNull() {
        return mTakeDocumentPhotoFragmentListener == null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTakeDocumentPhotoFragmentListener = null;
    }

    public static A8TakeDocumentPhotoFragment createInstance() {
        Bundle args = new Bundle();
        // 0 selects the back-facing camera
        args.putInt(CameraArguments.EXTRA_CAMERA_FACING, 0);

        args.putBoolean(CameraArguments.EXTRA_AUTOCAPTURE, true);

        A8TakeDocumentPhotoFragment fragment = new A8TakeDocumentPhotoFragment();
        fragment.setArguments(args);

        // The fragment listens to its own camera callbacks; this link is set on the instance and
        // is not stored in the arguments.
        fragment.setCameraFragmentListener((CameraFragment.CameraFragmentListener) fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // IDSmart is initialised with the application context, not the activity, and before the
        // superclass onCreate runs.
        IDSmart.init(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.TAKE_ID_PHOTO);
    }

    public void setTakeDocumentPhotoFragmentListener(TakeDocumentPhotoFragmentListener takeDocumentPhotoFragmentListener) {
        mTakeDocumentPhotoFragmentListener = takeDocumentPhotoFragmentListener;
    }

    @Override
    public void onImageTaken(CameraFragment fragment, String uri, Point[] points) {
        if (mTakeDocumentPhotoFragmentListener != null) {
            mTakeDocumentPhotoFragmentListener.onImageTaken(uri);
        }
    }

    @Override
    public void onError(CameraFragment fragment, String message) {
    }

    @Override
    public void onHelpPressed(CameraFragment fragment) {
    }
}
