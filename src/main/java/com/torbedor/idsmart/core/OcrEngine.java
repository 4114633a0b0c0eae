package com.torbedor.idsmart.core;

import android.graphics.Bitmap;

import com.torbedor.idsmart.IDSmart;

/**
 * Simple wrapper to make the native OCR engine accessible for java code.
 */
class OcrEngine {

    private long mHandle = 0;

    private String mLanguage = "eng";
    private String mWhitelist = "";
    private String mBlackList = "";

    static {
        System.loadLibrary("jpeg9a");
        System.loadLibrary("idsmart");
    }

    /**
     * Initialize OCR engine using default (eng) configuration. If instance initialization will fail the the
     * native pointer will be 0 and null pointer exception will be thrown.
     */
    public OcrEngine() {

        final String confPath = IDSmart.getInstance().getOcrEngineConfigurationDirPath();
        if (confPath == null) {
            throw new RuntimeException("IDSmart SDK not initialized. Before using any IDSmart SDK function IDSmart.init() should be called");
        }
        mHandle = createInstanceImpl(confPath);
        if (mHandle == 0) {
            throw new NullPointerException("Failed to create OCR detector instance.");
        }
    }

    @Override
    protected void finalize() {
        release(); // just in case
    }

    /**
     * Perform character recognition based on current configuration parameters.
     * @param bitmap Bitmap to perform character recognition on.
     * @return Output of the native OCR engine.
     */
    public String recognise(Bitmap bitmap) {

        if (bitmap == null) {
            throw new NullPointerException("Image is null");
        }

        String metaData = recognizeImpl(mHandle, bitmap, mLanguage, mBlackList, mWhitelist);
        return metaData;
    }

    /**
     * Set list of white listed characters. Only characters on white list will be treaded as correct output.
     * NOTE : set empty string or null to clear.
     * @param wihteChars String that holds list of allowed characters.
     */
    public void setWiteChars(String wihteChars) {
        if (wihteChars == null ) {
            mWhitelist = "";
        } else {
            mWhitelist = wihteChars;
        }
    }

    public void release() {
        if (mHandle != 0) {
            destroyInstanceImpl(mHandle);
            mHandle = 0;
        }
    }

    long getNativeHandle() {
        return mHandle;
    }

    private static native long createInstanceImpl(String configurationDirPath);

    private static native void destroyInstanceImpl(long instance);

    private static native String recognizeImpl(long instance, Bitmap image, String language, String blackList, String whitelist);
}
