package com.torbedor.idsmart.core;

import android.graphics.Bitmap;

/**
 * Reads the data a {@link Detector} located: returns it as a {@link MetadataObject}.
 */
public interface Reader {

    MetadataObject recognise(Bitmap image) throws ReaderException;

    MetadataObject recognise(byte[] frameBuffer, int width, int height, int imageFormat) throws ReaderException;

    MetadataObject recognise(String imagePath) throws ReaderException;

    /**
     * Thrown when reading fails; the cause tells why.
     */
    public static class ReaderException extends Exception {

        public ReaderException(Throwable cause) {
            super(cause);
        }

        public ReaderException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
