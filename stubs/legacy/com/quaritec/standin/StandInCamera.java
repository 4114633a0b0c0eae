// Stand-in for the device's cameras, which Robolectric lacks: a back and a front camera, and a shutter that
// captures the scene set in front of them (a JPEG file); a Robolectric shadow of android.hardware.Camera.
package com.quaritec.standin;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    private static String scene;

    @RealObject
    private Camera camera;

    /** What the cameras see from now on: the picture in this JPEG file. */
    public static void setScene(String jpegPath) {
        scene = jpegPath;
    }

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = cameraId == 0 ? 90 : 270;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (scene == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        byte[] picture;
        try {
            picture = Files.readAllBytes(Paths.get(scene));
        } catch (IOException e) {
            picture = null;
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
