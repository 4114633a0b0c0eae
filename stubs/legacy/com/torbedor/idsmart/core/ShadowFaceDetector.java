// Stand-in for the idsmart native library (not available): Robolectric shadow of FaceDetector's JNI methods. The
// cascade face detector is not rebuilt: no face is ever found, so captures are taken with the shutter button.
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long createInstanceImpl(String configurationPath, double scaleFactor, int minNeighbors,
                                             Point minFaceSize, Point maxFaceSize) {
        return 1;
    }

    @Implementation
    protected static void destroyInstanceImpl(long handle) {
    }

    @Implementation
    protected static Rect[] detectFaceImpl(long handle, Bitmap bitmap) {
        return new Rect[0];
    }

    @Implementation
    protected static Rect[] detectFaceRawImpl(long handle, byte[] buffer, int width, int height, int format, Point[] roi) {
        return new Rect[0];
    }
}
