package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Provides an interface to detect features on an image.
 * <p/>
 * For example face detector, iris detector, document detector, etc.
 */
public interface Detector extends Releasable {

    /**
     * This method will scan provided {@link Bitmap}
     * for feature that corresponds to current implementation and return its location.
     *
     * @param image Image source in {@link Bitmap}
     * @param progressChangeCallback Code that allows to interact with native side and obtain feature detection progress realted data.
     * @return detected {@link Feature}, or null if not found.
     */
    Feature detect(Bitmap image, OnProgressChangeCallback progressChangeCallback);

    /**
     * This method accepts byte array that contains frame in specified format and will return the detected feature.
     *
     * @param frame_buffer         buffer that contains image/frame data
     * @param frame_width          width of image/frame
     * @param frame_height         height of image/frame
     * @param format               value in format ImageFormat.* specifying the format of image/frame
     * @param region               corners that represent area of interest, or null to analyse the whole image/frame.
     * @return detected {@link Feature}, or null if not found.
     */
    Feature detect(byte[] frame_buffer, int frame_width, int frame_height, int format, Point[] region);

    /**
     * Provides information about target lock
     * @return true if target acquired, otherwise - false
     */
    boolean isTargetLocked();

}
