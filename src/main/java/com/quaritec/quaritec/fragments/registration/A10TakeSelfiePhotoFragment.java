/*
 * Runs the camera screen for the selfie step with face detection and on-screen feedback, and
 * reports the saved image path together with the camera facing it was taken with. createInstance
 * sets the camera arguments and registers the fragment as its own camera listener. The constructor
 * uses reflection to wrap the base class's picture callback, so the current facing is copied into
 * selfieCameraFacing before the original callback runs. onImageTaken then forwards the path and
 * that facing to the listener the host sets.
 */
package com.quaritec.quaritec.fragments.registration;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;

import com.torbedor.idsmart.ui.camera.CameraArguments;
import com.torbedor.idsmart.ui.camera.CameraFragment;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.Utils;

import java.lang.reflect.Field;

/**
 * Scans for Face and takes a picture (selfie)
 */
public class A10TakeSelfiePhotoFragment extends CameraFragment implements CameraFragment.CameraFragmentListener {
    public static final String TAG = A10TakeSelfiePhotoFragment.class.getSimpleName();

    /**
     * Set by the host and cleared in onDetach, so it has to be set again after the fragment is
     * re-attached; isListenerNull lets the host check this.
     */
    private TakeSelfiePhotoFragmentListener mTakeSelfiePhotoFragmentListener;

    public boolean isListenerNull() {
        return mTakeSelfiePhotoFragmentListener == null;
    }

    /**
     * The default of 1 stays when the reflective wrapper fails or when no picture has been taken
     * yet.
     */
    private int selfieCameraFacing = 1;

    @Override
    public void onDetach() {
        super.onDetach();
        mTakeSelfiePhotoFragmentListener = null;
    }

    /**
     * Facing 1 requests the front camera and 0 the back one, matching the android.hardware.Camera
     * facing constants, so devices without a front camera still get a preview.
     */
    public static A10TakeSelfiePhotoFragment createInstance(){
        Bundle args = new Bundle();
        int cameraFacingFront = 1;
        if (Utils.hasFrontCamera()) {
            args.putInt(CameraArguments.EXTRA_CAMERA_FACING, cameraFacingFront);
        } else {
            args.putInt(CameraArguments.EXTRA_CAMERA_FACING, 0);
        }
        args.putBoolean(CameraArguments.EXTRA_DETECT_FACE, true);
        args.putBoolean(CameraArguments.EXTRA_DRAW_FEEDBACK, true);



        A10TakeSelfiePhotoFragment takeSelfiePhotoFragment = new A10TakeSelfiePhotoFragment();
        takeSelfiePhotoFragment.setArguments(args);
        // The fragment listens to itself, which is how onImageTaken below receives results.
        takeSelfiePhotoFragment.setCameraFragmentListener(takeSelfiePhotoFragment);
        return takeSelfiePhotoFragment;
    }

    public A10TakeSelfiePhotoFragment() {
        try {
            // Reads the superclass's private fields by name. Any failure is caught and printed,
            // and the base callback then stays unwrapped.
            Field pictureTakenCallbackField = this.getClass().getSuperclass().getDeclaredField("mPictureTakenCallback");
            pictureTakenCallbackField.setAccessible(true);
            final Camera.PictureCallback originalPictureTakenCallback = (Camera.PictureCallback) pictureTakenCallbackField.get(this);
            final Field cameraFacingField = this.getClass().getSuperclass().getDeclaredField("mCameraFacing");
            cameraFacingField.setAccessible(true);
            pictureTakenCallbackField.set(this, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, final Camera camera) {
                    try {
                        // Facing is read at capture time rather than from the arguments, so the
                        // recorded value matches the camera actually in use. The original callback
                        // then runs unchanged.
                        selfieCameraFacing = (int) cameraFacingField.getInt(A10TakeSelfiePhotoFragment.this);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    originalPictureTakenCallback.onPictureTaken(data, camera);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.TAKE_SELFIE_PHOTO);
    }

    public void setTakeSelfiePhotoFragmentListener(TakeSelfiePhotoFragmentListener takeSelfiePhotoFragmentListener) {
        this.mTakeSelfiePhotoFragmentListener = takeSelfiePhotoFragmentListener;
    }

    @Override
    public void onError(CameraFragment cameraFragment, String s) {
    }

    @Override
    public void onImageTaken(CameraFragment cameraFragment, String path, Point[] points) {
        // Results that arrive after onDetach are dropped.
        if (mTakeSelfiePhotoFragmentListener != null) {
            mTakeSelfiePhotoFragmentListener.onImageTaken(path, selfieCameraFacing);
        }
    }

    @Override
    public void onHelpPressed(CameraFragment cameraFragment) {

    }

    public interface TakeSelfiePhotoFragmentListener {
        /**
         * @param  imageUrl path where the picture is stored
         * @param  rotation facing of the camera the picture was taken with
         */
        void onImageTaken(String imageUrl, int rotation);
    }
}
