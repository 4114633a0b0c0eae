// Stand-in for the idsmart native library (not available): Robolectric shadow of OcrEngine's JNI methods. The OCR
// engine is not rebuilt: it reads no text.
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.torbedor.idsmart.core.OcrEngine")
public class ShadowOcrEngine {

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
    protected static String recognizeImpl(long instance, Bitmap image, String language, String blackList, String whitelist) {
        return "";
    }
}
