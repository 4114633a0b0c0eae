/*
 * Shows a camera preview, captures a photo of an identity document and saves it to a file.
 * onResume opens a camera on a background task and onPause releases it. A capture starts from the
 * preview's detection callback when auto-capture is on, or from the take-photo button, optionally
 * after autofocus. Both paths go through tryToTakePhoto, which turns away documents that are too
 * small. The JPEG is rotated, optionally cropped to the document and written in a second
 * background task, then the listener receives the file path and the document corners in picture
 * coordinates. mCamera, mTakePictureInprogress and mSettings are shared by all these callbacks.
 */
package com.torbedor.idsmart.ui.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torbedor.idsmart.IDSmart;
import com.torbedor.idsmart.R;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.FaceDetector;
import com.torbedor.idsmart.core.Feature;
import com.torbedor.idsmart.core.MrzReader;
import com.torbedor.idsmart.performer.FaceDetectionPerformer;
import com.torbedor.idsmart.performer.MultiDetectionPerformer;
import com.torbedor.idsmart.util.BaseAsyncTask;
import com.torbedor.idsmart.util.FilesManager;
import com.torbedor.idsmart.util.ImageUtils;
import com.torbedor.idsmart.util.SoundEffectPlayer;
import com.torbedor.idsmart.util.UiUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CameraFragment extends OrientationAwareFragment {

    public static final String TAG = CameraFragment.class.getSimpleName();

    /**
     * Minimum size in picture pixels for a detected document. tryToTakePhoto compares the longer
     * side of the corners' bounding box with the width and the shorter side with the height, and
     * both must be strictly greater.
     */
    public static final int MIN_DOC_WIDTH = 1370;
    public static final int MIN_DOC_HEIGHT = 854;

    private String mOutputImageFilePath = null;
    private ImageView btnFlashMode = null;
    private TakePhotoButton mBtnTakePhoto = null;

    private Camera mCamera;
    private CameraView mCameraPreview;
    private OpenCameraTask mOpenCameraTask;
    private CameraSettings mSettings;

    private SoundEffectPlayer mPlayer;

    /**
     * Can change after creation: the switch button toggles it, and getCameraId overwrites it with
     * the real facing when no camera has the requested one.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mDetectMrz = false;
    /**
     * Overwritten in onCreate, where a missing argument gives false.
     */
    private boolean mDetectFace = true;
    private boolean mDrawFeedback = true;


    private ProgressDialog mProgressDialog;

    public interface CameraFragmentListener {
        void onImageTaken(CameraFragment fragment, String imgPath, Point[] boundaries);
        void onError(CameraFragment fragment, String message);
        void onHelpPressed(CameraFragment fragment);
    }

    private CameraFragmentListener mFragmentListener = null;

    public static CameraFragment createInstance(Bundle arguments){
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCameraFragmentListener(CameraFragmentListener listener){
        mFragmentListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments win over saved state: the saved bundle is read only when the fragment has no
        // arguments.
        if (savedInstanceState == null || getArguments() != null) {
            savedInstanceState = getArguments();
        }

        mCameraFacing = savedInstanceState.getInt(CameraArguments.EXTRA_CAMERA_FACING, Camera.CameraInfo.CAMERA_FACING_BACK);
        mDetectMrz = savedInstanceState.getBoolean(CameraArguments.EXTRA_DETECT_MRZ, false);
        mDetectFace = savedInstanceState.getBoolean(CameraArguments.EXTRA_DETECT_FACE, false);
        mDrawFeedback = savedInstanceState.getBoolean(CameraArguments.EXTRA_DRAW_FEEDBACK, true);

        String outputImagePath = savedInstanceState.getString(CameraArguments.EXTRA_OUTPUT_IMAGE_PATH);
        // Every save writes to the path of the File that FilesManager.createFile returns, so each
        // new capture replaces the last one.
        mOutputImageFilePath = FilesManager.createFile(outputImagePath).getPath();
        // When this is RETURN_TYPE_EXTRACTED, SavePictureTask crops the picture to the document
        // before saving; otherwise it stores the full rotated JPEG.
        returnType = savedInstanceState.getInt(CameraArguments.EXTRA_RETURN_TYPE, CameraArguments.RETURN_TYPE_FULL);

        Activity activity = getActivity();
        mSettings = new CameraSettings(activity, savedInstanceState.getBoolean(CameraArguments.EXTRA_AUTOCAPTURE, true));
        mSettings.setSettingsChangeListener(mSettingsChangeListener);

        // Lets the hardware volume keys change the music stream while this screen is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mPlayer = new SoundEffectPlayer(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is reopened on every resume, because onPause releases it.
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending "too small" toast so it does not stay on screen after the user leaves.
        if (null != mObjectToSmallToast) {
            mObjectToSmallToast.cancel();
        }
        // Waits for any camera open that is still running, so a camera opened after the pause is
        // still released.
        closeCamera();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout previewFrame = (RelativeLayout) view.findViewById(R.id.PreviewFrame);
        // CameraView is built and added to the layout here, which must happen on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Wrong thread");
        }
        mCameraPreview = new CameraView(getActivity());
        mCameraPreview.setDrawFeedback(mDrawFeedback);
        mCameraPreview.setOnCaptureListener(mCaptureListener);

        // The detectors are picked once, from the facing at view creation. Switching cameras later
        // reopens the camera but keeps this performer. On the back camera, with both flags off the
        // performer has no detectors.
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            MultiDetectionPerformer performer = new MultiDetectionPerformer();

            if (mDetectMrz) {
                MrzReader mrzDetector = new MrzReader();
                performer.addDetector(mrzDetector);
            }

            if (mDetectFace) {
                FaceDetector.Options options = new FaceDetector.Options();
                options.setAccuracy(2);
                FaceDetector faceDetector = new FaceDetector(options);
                performer.addDetector(faceDetector);
            }

            mCameraPreview.setDetectionPerformer(performer);

        } else if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            FaceDetectionPerformer faceDetectionPerformer = new FaceDetectionPerformer(FaceDetectionPerformer.Type.SelfFaceDetector);
            mCameraPreview.setDetectionPerformer(faceDetectionPerformer);
        }

        previewFrame.addView(mCameraPreview);

        btnFlashMode = (ImageView) view.findViewById(R.id.btnFlash);
        btnFlashMode.setOnClickListener(mOnFlashClick);

        view.findViewById(R.id.btnSettings).setOnClickListener(mOnSettingsClick);
        view.findViewById(R.id.btnCameraHelp).setOnClickListener(mOnHelpClick);

        View switchCameraBtn = view.findViewById(R.id.btnSwitchCamera);
        // Switching only makes sense with both a front and a back camera, so the button is hidden
        // otherwise.
        if (CameraUtils.hasFrontAndBackCamera()) {
            switchCameraBtn.setOnClickListener(mOnSwithCameraClick);
        } else {
            switchCameraBtn.setVisibility(View.GONE);
        }

        mBtnTakePhoto = (TakePhotoButton) view.findViewById(R.id.btnTakePhoto);
        // Sets the starting focus-before-capture mode. Later changes arrive through
        // onFocusBeforeCaptureChanged.
        mBtnTakePhoto.setFocusBeforeCapture(mSettings.isFocusBeforeCapturingOn());
        mBtnTakePhoto.setTakePhotoButtonListener(mTakePhotoListener);
    }

    /**
     * Opens the camera chosen by getCameraId on a background task. When the task finishes, either
     * it reports the error, or it loads this camera's settings, syncs the flash icon and starts
     * the preview with the display orientation. The annotation covers enableShutterSound, which is
     * only called on API 17 and up.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void openCamera() {
        // Clears a capture flag that may still be set from before a pause, because it is otherwise
        // reset only on a failed capture.
        mTakePictureInprogress = false;
        final int cameraId = getCameraId();
        mOpenCameraTask = new OpenCameraTask(cameraId);
        mOpenCameraTask.setTaskListener(new BaseAsyncTask.AsyncTaskListener() {
            @Override
            public void onTaskStarted(AsyncTask<?, ?, ?> task) {

            }

            @Override
            public void onTaskFinished(AsyncTask<?, ?, ?> task) {
                OpenCameraTask cameraOpenTask = (OpenCameraTask) task;
                mCamera = cameraOpenTask.getResult();
                // A null result means the open failed. The user sees a fixed message, while the
                // listener gets the task's own error text.
                if (mCamera == null) {
                    String message = "Sorry, we could not open the camera, it is not available or in use now.";
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

                    if (mFragmentListener != null) {
                        mFragmentListener.onError(CameraFragment.this, cameraOpenTask.getErrorMessage());
                    }
                } else {
                    int cameraId = cameraOpenTask.getCameraId();
                    // Settings are loaded per camera id, so picture size and flash mode match the
                    // camera that was actually opened.
                    mSettings.load(cameraId, mCamera);
                    updateFlashModeButton(mSettings.getFlashMode());

                    int displayOrientaion = CameraUtils.calculateDisplayOrientation(getActivity(), cameraId);
                    mCameraPreview.startPreview(mCamera, mCameraFacing, displayOrientaion);

                    // The system shutter sound is turned off; mShutterCallback plays the app's own
                    // effect instead.
                    if (Build.VERSION.SDK_INT >= 17) {
                        mCamera.enableShutterSound(false);
                    }

                }
            }
        });
        mOpenCameraTask.execute();
    }

    /**
     * Detaches the listener first so onTaskFinished cannot later start a preview on a camera that
     * is being released. Then get() blocks until the open finishes. Settings are saved before
     * release. If get() throws, the exception is only printed, and the camera and task reference
     * are kept.
     */
    private void closeCamera() {
        if (mOpenCameraTask != null) {
            mOpenCameraTask.setTaskListener(null);
            try {
                mCamera = mOpenCameraTask.get();
                mOpenCameraTask = null;
                mSettings.save();
                if (mCamera != null) {
                    mCameraPreview.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With no cameras it returns -1. With one it returns 0 and leaves mCameraFacing as is.
     * Otherwise it returns the first id whose facing matches mCameraFacing. If none matches, it
     * falls back to id 0 and sets mCameraFacing to that camera's facing. Example: two back cameras
     * and a front request give id 0 and facing back.
     */
    private int getCameraId() {
        int cameraId = -1;
        int cameraCount = Camera.getNumberOfCameras();

        if (cameraCount == 0) {
            cameraId = -1;
        } else if (cameraCount == 1) {
            cameraId = 0;
        } else {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; ++i) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == mCameraFacing) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId == -1) {
                cameraId = 0;
                Camera.getCameraInfo(cameraId, cameraInfo);
                mCameraFacing = cameraInfo.facing;
            }
        }
        return cameraId;
    }

    private void updateFlashModeButton(String flashMode) {
        // Only torch shows the "on" icon; off, null or any other mode, such as auto, shows the
        // "off" icon.
        if (flashMode == null || !(flashMode.equals(Camera.Parameters.FLASH_MODE_OFF) || flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH))) {
            // looks like there are no available modes
            btnFlashMode.setImageResource(R.drawable.camera_flash_off_selector);
        } else {
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                btnFlashMode.setImageResource(R.drawable.camera_flash_on_selector);
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                btnFlashMode.setImageResource(R.drawable.camera_flash_off_selector);
            }
        }
    }

    /**
     * One toast is reused, so repeated rejections show it again instead of stacking new toasts.
     * onPause cancels it.
     */
    private Toast mObjectToSmallToast = null;

    /**
     * @param objectBound point of documents.
     * @return Operation is success or failed.
     */
    private boolean tryToTakePhoto(Point[] objectBound) {
        // Null bounds mean nothing was detected, so the picture is taken without a size check. A
        // true result only means the size check passed; takePicture still does nothing while a
        // capture is running.
        if (objectBound == null) {
            takePicture();
        } else {
            Rect boundingBox = UiUtils.getBoundingBox(objectBound);
            int featW = boundingBox.width();
            int featH = boundingBox.height();

            int featureMinWidth;
            int featureMinHeight;

            // Puts the longer side first so portrait and landscape documents compare alike.
            // Example: a 900x1500 box becomes 1500x900, passes 1500>1370 and 900>854, and is
            // captured; a 1400x850 box fails because 850 is not above 854.
            if (boundingBox.width() < boundingBox.height()) {
                featureMinWidth = featH;
                featureMinHeight = featW;
            } else {
                featureMinWidth = featW;
                featureMinHeight = featH;
            }

            if (featureMinWidth > MIN_DOC_WIDTH
                    && featureMinHeight > MIN_DOC_HEIGHT) {
                takePicture();
            } else {
                if (mObjectToSmallToast == null) {
                    mObjectToSmallToast = Toast.makeText(getActivity(), "Object is too small, move camera closer to it", Toast.LENGTH_SHORT);
                }
                mObjectToSmallToast.show();
                return false;
            }
        }

        return true;
    }

    /**
     * Called by CameraView with a detection result, and its return value tells the preview whether
     * a capture was started. Captures happen only with auto-take on. The corners of the primary
     * feature are converted from preview to picture coordinates so that they match the MIN_DOC_*
     * units.
     */
    private CameraView.OnCaptureListener mCaptureListener = new CameraView.OnCaptureListener() {
        @Override
        public boolean onObjectCapture(Object result) {
            if (mCamera == null) {
                throw new RuntimeException("Should not be called if camera is null");
            }

            boolean tempCaptureResult = false;
            if (mSettings.isAutoTakePictureOn()) {
                MultiDetectionPerformer.DetectionResult detectionResult = (MultiDetectionPerformer.DetectionResult) result;
                Feature feature = detectionResult.getPrimaryFeature();
                Point[] points = feature.getCorners();
                Point[] accurateBoundaryPoints = CameraUtils.convertPreviewToPictureCoordinates(mCamera.getParameters(), points);

                tempCaptureResult = tryToTakePhoto(accurateBoundaryPoints);
            }
            return tempCaptureResult;
        }
    };

    /**
     * Blocks overlapping captures. takePicture sets it. A null picture, a failed save, a
     * takePicture exception or openCamera clear it. After a successful save it stays set until the
     * camera is reopened.
     */
    private volatile boolean mTakePictureInprogress = false;
    /**
     * IDLE means onCancelFocus already cancelled focusing, so a late result is ignored. In
     * FOCUSING_SNAP_ON_FINISH a successful focus starts a capture with the current bounds, and a
     * failed one cancels autofocus without capturing. Other states only update the indicator.
     */
    private Camera.AutoFocusCallback mFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            FocusIndicator.State focusState = mCameraPreview.getFocusState();

            if (FocusIndicator.State.IDLE != focusState) {

                if (focusState == FocusIndicator.State.FOCUSING_SNAP_ON_FINISH) {
                    if (success) {
                        mCameraPreview.updateFocusIndicatorState(FocusIndicator.State.FOCUS_SUCCESS);
                        Point[] boundaries = getFeatureBounds();

                        tryToTakePhoto(boundaries);
                    } else {
                        mCameraPreview.updateFocusIndicatorState(FocusIndicator.State.FOCUS_FAIL);
                        mCamera.cancelAutoFocus();
                    }
                } else {
                    if (success) {
                        mCameraPreview.updateFocusIndicatorState(FocusIndicator.State.FOCUS_SUCCESS);
                    } else {
                        mCameraPreview.updateFocusIndicatorState(FocusIndicator.State.FOCUS_FAIL);
                    }
                }
            }
        }
    };


    private Camera.PictureCallback mPictureTakenCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "Take picture finished");


            // No JPEG data was returned, so the flag is cleared to allow another attempt.
            if (data == null) {
                mTakePictureInprogress = false;

            } else {
                // The preview is stopped so the frame stays frozen while the picture is saved. The
                // flag stays set so no second capture starts during the save.
                camera.stopPreview();
                savePicture(data);
            }
        }
    };

    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            mPlayer.playEffect(SoundEffectPlayer.Effect.TAKE_PHOTO);
        }
    };

    private View.OnClickListener mOnSwithCameraClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The current camera is fully released before the facing flips and the other camera is
            // opened.
            closeCamera();
            if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }

            openCamera();
        }
    };

    private View.OnClickListener mOnFlashClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<String> modes = mSettings.getSupportedFlashModes();

            // A null list or a single mode means there is nothing to switch between.
            if (modes == null || modes.size() == 1) {
                Toast.makeText(getActivity(), "Flash is not available on this camera.", Toast.LENGTH_SHORT).show();
            } else {
                String current = mSettings.getFlashMode();
                // Toggles only between off and torch; any other current mode is left alone.
                // Nothing here touches the camera or the icon, because onFlashModeChanged does
                // those updates.
                if (current.equals(Camera.Parameters.FLASH_MODE_OFF) && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    mSettings.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if (current.equals(Camera.Parameters.FLASH_MODE_TORCH) && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    mSettings.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }
        }

    };

    private View.OnClickListener mOnSettingsClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog edits mSettings directly, and any change reaches the camera through
            // mSettingsChangeListener.
            CameraSettingsDialog d = new CameraSettingsDialog(getActivity(), mSettings);
            d.show();
        }
    };


    private View.OnClickListener mOnHelpClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mFragmentListener != null) {
                mFragmentListener.onHelpPressed(CameraFragment.this);
            }
        }
    };

    /**
     * Applies setting changes to the open camera by reading, changing and writing back its
     * Parameters.
     */
    private CameraSettings.OnSettingsChangeListener mSettingsChangeListener = new CameraSettings.OnSettingsChangeListener() {
        @Override
        public void onPictureSizeChanged(int pictureWidth, int pictureHeight) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureSize(pictureWidth, pictureHeight);
            mCamera.setParameters(parameters);
        }

        @Override
        public void onAutoTakePictureChanged(boolean autoTakePicture) {

        }

        @Override
        public void onFlashModeChanged(String flashMode) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(flashMode);
            mCamera.setParameters(parameters);
            updateFlashModeButton(flashMode);
        }

        @Override
        public void onFocusBeforeCaptureChanged(boolean focusBeforeCapture) {
            mBtnTakePhoto.setFocusBeforeCapture(focusBeforeCapture);
        }

        @Override
        public void onReset() {
            // The preview is stopped while picture size and flash are set again, then restarted. A
            // null flash mode leaves the camera's flash unchanged but shows the "off" icon.
            mCamera.stopPreview();
            Camera.Parameters parameters = mCamera.getParameters();
            CameraSettings.ImageSize size = mSettings.getPictureSize();
            parameters.setPictureSize(size.width, size.height);
            String flashMode = mSettings.getFlashMode();
            if (flashMode != null) {
                parameters.setFlashMode(flashMode);
            }

            updateFlashModeButton(flashMode);
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        }
    };

    private TakePhotoButton.TakePhotoButtonListener mTakePhotoListener = new TakePhotoButton.TakePhotoButtonListener() {

        @Override
        public void onTakePhoto() {
            // try to take picture
            if (mCamera == null) {
                return;
            }
            // A manual press also uses the current detected bounds, so the size check applies
            // whenever something is detected.
            Point[] boundaries = getFeatureBounds();

            tryToTakePhoto(boundaries);
        }

        @Override
        public void onStartFocus(FocusIndicator.State focusIndicatorState) {

            // Needs an open camera and a ready preview surface; otherwise the press is ignored.
            if (mCamera != null && mCameraPreview.isSurfaceTextureAvailable()) {

                Camera.Parameters params = mCamera.getParameters();
                if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {

                    // The indicator is placed at the centre of the preview; the autofocus call
                    // itself is given no focus area.
                    final int x = mCameraPreview.getWidth() / 2;
                    final int y = mCameraPreview.getHeight() / 2;
                    // The camera stays in FOCUS_MODE_AUTO after this call.
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    mCamera.setParameters(params);
                    try {
                        // The state passed in decides what onAutoFocus does. For example,
                        // FOCUSING_SNAP_ON_FINISH makes a successful focus start a capture. If
                        // autoFocus throws, the indicator is not moved.
                        mCamera.autoFocus(mFocusCallback);
                        mCameraPreview.moveFocusIndicator(x, y);
                        mCameraPreview.updateFocusIndicatorState(focusIndicatorState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without auto focus support, the photo is taken at once.
                    onTakePhoto();
                }
            }
        }

        @Override
        public void onCancelFocus() {
            if (mCamera != null) {
                // IDLE is set before cancelling so a late onAutoFocus result is ignored.
                mCameraPreview.updateFocusIndicatorState(FocusIndicator.State.IDLE);
                mCamera.cancelAutoFocus();
            }
        }
    };

    private void takePicture() {
        if (!mTakePictureInprogress) {
            try {
                // The flag is set before the call so a second call cannot start a capture while
                // this one is pending.
                mTakePictureInprogress = true;
                mCamera.takePicture(mShutterCallback, null, mPictureTakenCallback);
            } catch (RuntimeException ex) {
                // takePicture can throw, for example when the preview is not running. The flag is
                // cleared so a later capture can still start.
                mTakePictureInprogress = false;
                ex.printStackTrace();
            }
        }
    }

    private int returnType = CameraArguments.RETURN_TYPE_FULL;

    /**
     * Saves in the background under a progress dialog. On success the listener gets the path and
     * bounds read again from the preview, or null if the camera was released meanwhile. On failure
     * the preview restarts and the flag is cleared so the user can try again.
     */
    private void savePicture(byte[] data) {

        SavePictureTask savePictureTask = new SavePictureTask(data, mOutputImageFilePath, returnType == CameraArguments.RETURN_TYPE_EXTRACTED);
        savePictureTask.setTaskListener(new BaseAsyncTask.AsyncTaskListener() {
            @Override
            public void onTaskStarted(AsyncTask<?, ?, ?> task) {
                showProgressDialog("Processing...");
            }

            @Override
            public void onTaskFinished(AsyncTask<?, ?, ?> task) {
                dismissProgressDialog();
                SavePictureTask concreteTask = (SavePictureTask) task;
                if (concreteTask.getResult()) {
                    mFragmentListener.onImageTaken(CameraFragment.this, mOutputImageFilePath, mCamera != null ? getFeatureBounds() : null);
                } else {
                    mTakePictureInprogress = false;
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                    mFragmentListener.onError(CameraFragment.this, "Failed to extract document");
                }
            }
        });
        savePictureTask.execute();
    }


    /**
     * Returns the preview's detected bounds scaled to picture coordinates using the current camera
     * parameters, or null when nothing is detected. It throws if no camera is open.
     */
    private Point[] getFeatureBounds() {
        if (mCamera == null) {
            throw new RuntimeException("Should not be called if camera is null");
        }

        Point[] boundaries = mCameraPreview.getDetectedFeatureBounds();
        if (boundaries != null) {
            return CameraUtils.convertPreviewToPictureCoordinates(mCamera.getParameters(), boundaries);
        }

        return null;
    }

    /**
     * The task is static and copies everything it needs in the constructor, so it keeps no
     * reference to the fragment while it runs.
     */
    private static class SavePictureTask extends BaseAsyncTask<Void, Void, Boolean> {
        private final String mFilePath;
        private final byte[] mPictureData;
        private final boolean mExtract;

        public SavePictureTask(byte[] data, String filePath, boolean extract) {
            mFilePath = filePath;
            mPictureData = data;
            mExtract = extract;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            FileOutputStream out = null;
            boolean result = false;
            try {
                // Opening the stream creates or truncates the file, so a failed save can leave an
                // empty or partial file at this path.
                out = new FileOutputStream(mFilePath);
                // The camera's JPEG is rotated according to its EXIF orientation before any
                // further use.
                byte[] rotatedPictureData = ImageUtils.rotateAccordingToExif(mPictureData);

                if (mExtract) {
                    Bitmap documentImage = BitmapFactory.decodeByteArray(rotatedPictureData, 0, rotatedPictureData.length);

                    DocumentReader extractor = new DocumentReader();
                    documentImage = extractor.extract(documentImage);

                    // A null result means no document was found, and the task then returns false.
                    if (documentImage != null) {
                        documentImage.compress(Bitmap.CompressFormat.JPEG, IDSmart.DEFAULT_JPEG_IMAGE_QUALITY, out);
                        out.flush();
                        result = true;
                    }
                } else {
                    out.write(rotatedPictureData);
                    out.close();
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }

            return result;
        }
    }

    /**
     * Dismisses an earlier dialog first so only one is shown. Nothing is shown when the fragment
     * has no activity or the activity is finishing. The dialog cannot be cancelled by the user.
     */
    private void showProgressDialog(String message){
        dismissProgressDialog();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()){
            mProgressDialog = ProgressDialog.show(activity, "", message, true, false);
        }
    }

    /**
     * Can be called at any time; it clears the reference so a later show starts fresh.
     */
    private void dismissProgressDialog(){
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
