/*
 * Holds the camera capture options, stores them in SharedPreferences and applies the picture and
 * flash settings to an android.hardware.Camera. The constructor reads the options shared by all
 * cameras from a general preferences file. load must then be called with an opened camera; it
 * builds the offered picture sizes and flash modes, opens a preferences file for that camera id,
 * and writes format, size and flash mode into the camera parameters. Setters and toggles change
 * the in-memory state and notify an optional OnSettingsChangeListener. save writes the state back,
 * except auto capture, which is stored as soon as it is toggled.
 */
package com.torbedor.idsmart.ui.camera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class CameraSettings {
    static final String TAG = CameraSettings.class.getSimpleName();
    private static final boolean DEFAULT_FOCUS_BEFORE_CAPTURE = true;
    private static final int DEFAULT_IMAGE_SIZE_INDEX = 0;
    private static final String PREF_FOCUS_BEFORE_CAPTURE = "FocusBeforeCapture";
    private static final String PREF_PICTURE_SIZE = "PictureSize";
    private static final String PREF_FLASH_MODE = "FlashMode";
    private static final String PREF_DEFAULT_FLASH_MODEL = "FlashModeDefault";
    private static final String PREF_AUTO_TAKE_PICTURE = "AutoTakePicture";

    private static final String PREFERENCES_FILE_NAME_GENERAL = "CameraSettings.General";
    private static final String PREFERENCES_FILE_NAME_DEDICATED = "CameraSettings.Dedicated";
    public static final int NOT_SUPPORTED = -1;
    public static final int OFF = 0;
    public static final int ON = 1;
    private static final int MAX_IMAGE_SIZE = 24000000;
    private static final int MIN_IMAGE_SIZE = 6000000;

    private SharedPreferences mGeneralPreferences;
    private SharedPreferences mCameraPreferences;
    private final Context mContext;
    private int mCameraIndex;
    private List<ImageSize> mSupportedPictureSizes;
    private List<String> mSupportedFlashModes;
    private OnSettingsChangeListener mListener;
    /**
     * Default for auto capture, taken from the constructor argument; resetToDefault falls back to
     * it.
     */
    private boolean DEFAULT_AUTO_TAKE_PICTURE = true;


    private boolean mFocusBeforeCapturing = false;
    /**
     * Overwritten in the constructor by the stored preference.
     */
    private boolean mAutoTakePicture = DEFAULT_AUTO_TAKE_PICTURE; // Auto take picture runtime state
    private String mDefaultFlashMode;
    /**
     * Index into mSupportedPictureSizes, not into the camera's full size list.
     */
    private int mPictureSizeIndex;
    private String mFlashMode;

    public CameraSettings(Context context, boolean autoCaptureDefaultValue) {
        mDefaultFlashMode = null;
        mCameraIndex = -1;
        mContext = context;
        DEFAULT_AUTO_TAKE_PICTURE = autoCaptureDefaultValue;
        mGeneralPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME_GENERAL, Context.MODE_PRIVATE);
        mFocusBeforeCapturing = mGeneralPreferences.getBoolean(PREF_FOCUS_BEFORE_CAPTURE, DEFAULT_FOCUS_BEFORE_CAPTURE);
        // A stored value wins over autoCaptureDefaultValue. resetToDefault removes the stored
        // value, so the argument applies again on the next construction.
        mAutoTakePicture = mGeneralPreferences.getBoolean(PREF_AUTO_TAKE_PICTURE, this.DEFAULT_AUTO_TAKE_PICTURE);
    }

    /**
     * Must run before getPictureSize, setPictureSize or getSupportedPictureSizes, which read a
     * list that stays null until here.
     */
    public void load(int cameraId, Camera camera) {
        mCameraIndex = cameraId;
        Camera.Parameters cameraParameters = camera.getParameters();
        List<Camera.Size> allCameraPictureSizes = cameraParameters.getSupportedPictureSizes();
        mSupportedPictureSizes = this.getAvailableImageSizes(allCameraPictureSizes);

        List<String> supportedFlash = cameraParameters.getSupportedFlashModes();
        // Keeps only "off" and "torch" from what the camera reports, and "off", when present,
        // becomes the default. A camera that reports no flash modes leaves the list null rather
        // than empty.
        if(supportedFlash != null && !supportedFlash.isEmpty()) {
            mSupportedFlashModes = new ArrayList(2);
            Iterator<String> flashModes = supportedFlash.iterator();

            while(flashModes.hasNext()) {
                String flashMode = flashModes.next();
                if(flashMode.equals("off")) {
                    mSupportedFlashModes.add("off");
                    mDefaultFlashMode = "off";
                } else if(flashMode.equals("torch")) {
                    mSupportedFlashModes.add("torch");
                }
            }
        } else {
            mSupportedFlashModes = null;
        }

        // The camera id is appended to the file name, so each camera keeps its own size and flash
        // choice.
        mCameraPreferences = mContext.getSharedPreferences(PREFERENCES_FILE_NAME_DEDICATED + cameraId, Context.MODE_PRIVATE);
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        cameraParameters.setPreviewFormat(ImageFormat.NV21);

        // The stored index counts into the reduced list from getAvailableImageSizes. With no
        // stored value, index 0 is used, which is the largest kept size.
        int pictureSizeIndex = this.mCameraPreferences.getInt("PictureSize", 0);
        this.mPictureSizeIndex = pictureSizeIndex;
        ImageSize sz = this.mSupportedPictureSizes.get(this.mPictureSizeIndex);
        cameraParameters.setPictureSize(sz.width, sz.height);
        this.mFlashMode = this.mCameraPreferences.getString("FlashMode", null);
        // Without an "off" mode, the default becomes whatever flash mode the camera currently has,
        // which may be null.
        if(this.mDefaultFlashMode == null) {
            this.mDefaultFlashMode = cameraParameters.getFlashMode();
        }

        // The stored mode is tried first, then the default; the camera's flash mode is set only
        // when one of them is non-null.
        if(this.mFlashMode == null) {
            this.mFlashMode = this.mDefaultFlashMode;
        }

        if(this.mFlashMode != null) {
            cameraParameters.setFlashMode(this.mFlashMode);
        }

        // Nothing reaches the camera until this call. Later setter calls do not touch the camera
        // parameters.
        camera.setParameters(cameraParameters);
    }

    /**
     * The general file is always written, but the per-camera file only after load has opened it.
     * Auto capture is not written here because toggleAutoTakePicture stores it at once.
     */
    public void save() {
        SharedPreferences.Editor editor = this.mGeneralPreferences.edit();
        editor.putBoolean(PREF_FOCUS_BEFORE_CAPTURE, this.mFocusBeforeCapturing);
        editor.commit();
        if(mCameraPreferences != null) {
            editor = this.mCameraPreferences.edit();
            editor.putInt(PREF_PICTURE_SIZE, this.mPictureSizeIndex);
            editor.putString(PREF_FLASH_MODE, this.mFlashMode);
            editor.putString(PREF_DEFAULT_FLASH_MODEL, this.mDefaultFlashMode);
            editor.commit();
        }
    }

    /**
     * Restores the in-memory defaults only; apart from removing the stored auto capture value,
     * nothing is stored until save. Listeners get the focus and auto capture values, then onReset,
     * which stands for the size and flash changes that have no callback of their own.
     */
    public void resetToDefault() {
        this.mFocusBeforeCapturing = DEFAULT_FOCUS_BEFORE_CAPTURE;
        this.mAutoTakePicture = DEFAULT_AUTO_TAKE_PICTURE;
        this.mPictureSizeIndex = DEFAULT_IMAGE_SIZE_INDEX;
        this.mFlashMode = this.mDefaultFlashMode;
        this.mGeneralPreferences.edit().remove(PREF_AUTO_TAKE_PICTURE).commit();
        if(this.mListener != null) {
            this.mListener.onFocusBeforeCaptureChanged(this.isFocusBeforeCapturingOn());
            this.mListener.onAutoTakePictureChanged(this.isAutoTakePictureOn());
            this.mListener.onReset();
        }

    }

    public int getCameraId() {
        return this.mCameraIndex;
    }

    public void setSettingsChangeListener(CameraSettings.OnSettingsChangeListener listener) {
        this.mListener = listener;
    }

    public ImageSize getPictureSize() {
        return this.mSupportedPictureSizes.get(this.mPictureSizeIndex);
    }

    /**
     * indexOf compares by reference because ImageSize does not override equals, so sz should be an
     * element of getSupportedPictureSizes; any other object gives -1.
     */
    public void setPictureSize(ImageSize sz) {
        this.mPictureSizeIndex = this.mSupportedPictureSizes.indexOf(sz);
        if(this.mListener != null) {
            this.mListener.onPictureSizeChanged(sz.width, sz.height);
        }

    }

    public List<ImageSize> getSupportedPictureSizes() {
        return this.mSupportedPictureSizes;
    }

    public List<String> getSupportedFlashModes() {
        return this.mSupportedFlashModes;
    }

    public boolean isFocusBeforeCapturingOn() {
        return this.mFocusBeforeCapturing;
    }

    public boolean toggleFocusBeforeCapturing() {
        this.mFocusBeforeCapturing = !this.mFocusBeforeCapturing;
        if(this.mListener != null) {
            this.mListener.onFocusBeforeCaptureChanged(this.mFocusBeforeCapturing);
        }

        return this.mFocusBeforeCapturing;
    }

    public boolean isAutoTakePictureOn() {
        return this.mAutoTakePicture;
    }

    public boolean toggleAutoTakePicture() {
        this.mAutoTakePicture = !this.mAutoTakePicture;
        if(this.mListener != null) {
            this.mListener.onAutoTakePictureChanged(this.mAutoTakePicture);
        }

        SharedPreferences.Editor editor = this.mGeneralPreferences.edit();
        editor.putBoolean(PREF_AUTO_TAKE_PICTURE, this.mAutoTakePicture);
        editor.commit();
        return this.mAutoTakePicture;
    }

    public String getFlashMode() {
        return this.mFlashMode;
    }

    public void setFlashMode(String setting) {
        this.mFlashMode = setting;
        if(this.mListener != null) {
            this.mListener.onFlashModeChanged(this.mFlashMode);
        }

    }

    /**
     * Reduces the camera's sizes to at most three labelled choices. The sizes are sorted largest
     * area first, and a non-square size is kept if its area times 4 bytes per pixel lies between
     * MIN_IMAGE_SIZE and MAX_LIMIT. For example, 1600x1200 gives 7,680,000 and is kept, while
     * 1280x720 gives 3,686,400 and is dropped.
     */
    private List<ImageSize> getAvailableImageSizes(List<Camera.Size> supportedSizes) {
        Collections.sort(supportedSizes, new SizeComparator());
        List availableSizes = new ArrayList();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // With a large memory class of 256, 256*1028*1028/9 is 30,059,633, so the 24,000,000 cap
        // applies.
        final long MAX_LIMIT = Math.min((am.getLargeMemoryClass() * 1028L * 1028L) / 9, 24000000);
        List<Camera.Size> actualSizeList = new ArrayList();
        for (Camera.Size size : supportedSizes) {
            if(size.height != size.width) {
                long actualSize = size.height * size.width * 4;
                if (actualSize >= MIN_IMAGE_SIZE && MAX_LIMIT >= actualSize) {
                    actualSizeList.add(size);
                }
            }
        }

        // High, Medium and Low take the first, middle and last kept size. With five kept sizes
        // these are indices 0, 2 and 4; with one kept size all three labels name the same size.
        if (actualSizeList.size() > 0) {
            Camera.Size highestActualSupportedSize = actualSizeList.get(0);
            Camera.Size mediumActualSupportedSize = actualSizeList.get(actualSizeList.size() / 2);
            Camera.Size smallest = actualSizeList.get(actualSizeList.size() - 1);
            availableSizes.add(new ImageSize("High", highestActualSupportedSize));
            availableSizes.add(new ImageSize("Medium", mediumActualSupportedSize));
            availableSizes.add(new ImageSize("Low", smallest));
        } else {
            // When no size passes the filter, only the largest camera size is offered, labelled
            // Medium.
            Camera.Size mediumSize = supportedSizes.get(0);
            availableSizes.add(new ImageSize("Medium", mediumSize));
        }

        return availableSizes;
    }

    public interface OnSettingsChangeListener {
        void onFocusBeforeCaptureChanged(boolean enabled);

        void onAutoTakePictureChanged(boolean enabled);

        void onPictureSizeChanged(int width, int height);

        void onFlashModeChanged(String flashMode);

        void onReset();
    }

    public static class FlashMode {
        public final String value;
        public final String label;

        public FlashMode(String value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    private static class SizeComparator implements Comparator<Camera.Size> {
        private SizeComparator() {
        }

        public int compare(Camera.Size lhs, Camera.Size rhs) {
            int left = lhs.height * lhs.width;
            int right = rhs.height * rhs.width;
            // The sign is reversed so that sorting puts the largest area first.
            return left == right ? 0 : (left < right ? 1 : -1);
        }
    }

    public static class ImageSize {
        public final String label;
        public final int width;
        public final int height;

        public ImageSize(String label, int width, int height) {
            this.label = label;
            this.width = width;
            this.height = height;
        }

        public ImageSize(String label, Camera.Size size) {
            this.label = label;
            this.width = size.width;
            this.height = size.height;
        }

        public int getArea() {
            return this.width * this.height;
        }
    }
}
