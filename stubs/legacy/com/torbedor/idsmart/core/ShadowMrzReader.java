// Stand-in for the idsmart native library (not available): Robolectric shadow of MrzReader's JNI methods. The MRZ
// locator and OCR engine are not rebuilt: no zone is ever found.
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.Point;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MrzReader.class)
public class ShadowMrzReader {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long createInstanceImpl(String configurationDirPath) {
        return 1;
    }

    @Implementation
    protected static void destroyInstanceImpl(long instance) {
    }

    @Implementation
    protected static Point[] detectMRZImpl(long instance, Bitmap image) {
        return null;
    }

    @Implementation
    protected static Point[] detectMRZRawImpl(long instance, byte[] frameBuffer, int width, int height, int imageFormat, Point[] region) {
        return null;
    }

    @Implementation
    protected MrzReader.MachineReadableZoneMetadata recornizeMrzImp(long instance, Bitmap bitmap) {
        return null;
    }
}
