package com.torbedor.idsmart.ui.camera;

/**
 * Arguments to launch the camera activity.
 */
public class CameraArguments {

    static final String TAG = CameraArguments.class.getSimpleName();

    public static final String EXTRA_CAMERA_FACING = TAG + ".cameraID";

    /**
     * Filepath to save image to.
     */
    public static final String EXTRA_OUTPUT_IMAGE_PATH = TAG + ".imagePath";

    /**
     * Filepath to store feature crop bounds information.
     */
    public static final String EXTRA_FEATURE_BOUNDS = TAG + ".featureBounds";

    /**
     * Defines return type.
     */
    public static final String EXTRA_RETURN_TYPE = TAG + ".returnType";

    public static final String EXTRA_DETECT_MRZ = TAG + ".detectMrz";

    public static final String EXTRA_DETECT_FACE = TAG + ".detectFace";

    public static final String EXTRA_AUTOCAPTURE = TAG + ".autoCapture";

    /**
     * Controls whether camera feedback view is drawn.
     */
    public static final String EXTRA_DRAW_FEEDBACK = TAG + ".drawFeedback";

    public static final int RETURN_TYPE_FULL = 0;
    public static final int RETURN_TYPE_EXTRACTED = 1;

    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
}
