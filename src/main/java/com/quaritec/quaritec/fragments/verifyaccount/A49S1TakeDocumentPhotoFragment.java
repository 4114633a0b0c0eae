/*
 * Camera screen for photographing a document. It subclasses the library camera fragment, forces
 * its arguments to a fixed camera setup, and registers itself as the superclass's own listener.
 * The constructor uses reflection to swap the superclass's private picture callback for one that
 * first copies the superclass's camera facing into cameraFacing and then delegates to the
 * original. When the superclass reports an image, onImageTaken turns that facing into a rotation
 * in degrees and passes the path and rotation to this screen's listener.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.ui.camera.CameraArguments;
import com.torbedor.idsmart.ui.camera.CameraFragment;

import java.lang.reflect.Field;

public class A49S1TakeDocumentPhotoFragment extends CameraFragment implements CameraFragment.CameraFragmentListener {
    public static final String TAG = A49S1TakeDocumentPhotoFragment.class.getSimpleName();

    A49S1TakeDocumentPhotoFragmentListener a49S1TakeDocumentPhotoFragmentListener;
    /**
     * Starts at 1 and keeps that value if the reflective wrapping in the constructor fails or no
     * picture has been taken yet.
     */
    private int cameraFacing = 1;

    public A49S1TakeDocumentPhotoFragment(){
        super();
        setCameraFragmentListener(this);

        // Wrap the superclass picture callback so the camera facing in use is recorded when a photo is taken
        try {
            // getDeclaredField only reaches fields declared on the direct superclass. Any lookup
            // or access failure lands in the catch below and leaves the superclass callback
            // unwrapped.
            final Field pictureTakenCallbackField = getClass().getSuperclass().getDeclaredField("mPictureTakenCallback");
            pictureTakenCallbackField.setAccessible(true);
            final Camera.PictureCallback originalPictureTakenCallback = (Camera.PictureCallback) pictureTakenCallbackField.get(this);

            final Field cameraFacingField = getClass().getSuperclass().getDeclaredField("mCameraFacing");
            cameraFacingField.setAccessible(true);

            pictureTakenCallbackField.set(this, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    try {
                        // The facing is read before delegating, so it is stored before the
                        // superclass handles the picture data. If the read fails, the previous
                        // value stays.
                        cameraFacing = cameraFacingField.getInt(A49S1TakeDocumentPhotoFragment.this);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    originalPictureTakenCallback.onPictureTaken(data, camera);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the library is initialised before the superclass's
        // own creation work.
        IDSmart.init(getActivity().getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // A null bundle is replaced so the forced values below can always be stored. These three
        // keys overwrite whatever the caller passed.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(CameraArguments.EXTRA_CAMERA_FACING, 0);
        args.putBoolean(CameraArguments.EXTRA_DRAW_FEEDBACK, false);
        args.putBoolean(CameraArguments.EXTRA_AUTOCAPTURE, false);

        super.setArguments(args);
    }

    @Override
    public void onImageTaken(CameraFragment cameraFragment, String imagePath, Point[] documentBoundary) {
        if (a49S1TakeDocumentPhotoFragmentListener != null){
            int imageRotation;
            // Example: a recorded facing of 1 gives 270 degrees, and 0 or any other value gives
            // 90. Nothing is sent when no listener is set.
            if (cameraFacing == 1){
                imageRotation = 270;
            } else {
                imageRotation = 90;
            }
            a49S1TakeDocumentPhotoFragmentListener.onImageTaken(imagePath, imageRotation);
        }
    }

    @Override
    public void onError(CameraFragment cameraFragment, String description) {

    }

    @Override
    public void onHelpPressed(CameraFragment cameraFragment) {

    }

    public void setA49S1TakeDocumentPhotoFragmentListener(A49S1TakeDocumentPhotoFragmentListener a49S1TakeDocumentPhotoFragmentListener){
        this.a49S1TakeDocumentPhotoFragmentListener = a49S1TakeDocumentPhotoFragmentListener;
    }

    public interface A49S1TakeDocumentPhotoFragmentListener {
        void onImageTaken(String photoPath, int photoRotation);
    }
}
