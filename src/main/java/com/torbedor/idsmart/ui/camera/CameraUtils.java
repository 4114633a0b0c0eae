/*
 * Static helpers for the legacy android.hardware.Camera API. They work out the preview rotation
 * for the current display, scale points from preview size to picture size, and check whether the
 * device has both a front and a back camera.
 */
package com.torbedor.idsmart.ui.camera;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;

public final class CameraUtils {

    private CameraUtils() {
    }

    /** Rotation to give the preview so it shows upright on the activity's display. */
    public static int calculateDisplayOrientation(Activity activity, int cameraId) {
        // The sensor mounting angle and the facing are read from the camera's info for the given
        // id.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's preview is mirrored, so the sum is turned back. For example, sensor
            // 270 and display 90 give (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera, adding 360 keeps the result non-negative. For example, sensor 90 and
        // display 270 give (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /** Scales points found on a preview frame to the picture size the camera takes. */
    public static Point[] convertPreviewToPictureCoordinates(Camera.Parameters parameters, Point[] points) {
        if (points == null) {
            return null;
        }
        Camera.Size preview = parameters.getPreviewSize();
        Camera.Size picture = parameters.getPictureSize();
        // The cast to float avoids integer division. For example, preview 640x480 and picture
        // 2560x1920 give sx = sy = 4, so (100, 50) maps to (400, 200).
        float sx = (float) picture.width / preview.width;
        float sy = (float) picture.height / preview.height;
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new Point(Math.round(points[i].x * sx), Math.round(points[i].y * sy));
        }
        return result;
    }

    public static boolean hasFrontAndBackCamera() {
        boolean front = false;
        boolean back = false;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is reused for every camera, and the flags only ever turn on, so the order
        // of the cameras does not matter.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            front |= info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            back |= info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        return front && back;
    }
}
