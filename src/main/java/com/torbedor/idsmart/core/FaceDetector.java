/*
 * Finds faces in Android images through a native detector whose handle is created in the
 * constructor and kept in mHandle until release. The constructor picks a configuration file path
 * from IDSmart and detection parameters by the accuracy option, and a zero handle aborts
 * construction. Bitmaps go through detectFaceImpl and NV21 frames through detectFaceRawImpl. The
 * single-result paths reduce the returned rectangles to the largest by area via findBiggest.
 * detectAll wraps every rectangle and sorts by area, and extract crops the largest face, padding
 * it toward a square only in high accuracy mode.
 */
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;

import com.torbedor.idsmart.IDSmart;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * A native method wrapper to provide FaceDetector functionality.
 */
public final class FaceDetector implements Detector {

    final static String TAG;

    static {
        // Both native libraries load once, when the class initialises and before any native method
        // can run, with jpeg9a loaded ahead of idsmart.
        System.loadLibrary("jpeg9a");
        System.loadLibrary("idsmart");
        TAG = FaceDetector.class.getSimpleName();
    }

    /**
     * handle of the native FaceDetector instance
     */
    private long mHandle = 0;

    /**
     * Never null after construction, because a null argument is replaced by a default Options
     * whose accuracy is ACCURACY_LOW.
     */
    private final Options mOptions;


    public FaceDetector(Options options) {

        if (options != null) {
            this.mOptions = options;
        } else {
            this.mOptions = new Options();
        }
        // Any accuracy other than ACCURACY_HIGHT takes the fast branch, including arbitrary ints
        // passed to setAccuracy.
        if (mOptions.accuracy == Options.ACCURACY_HIGHT) {

            String path = IDSmart.getInstance().getHighAccuracyFaceDetectorConfigurationFilePath();
            // The high accuracy setup passes scale factor 1.2, 6 changed to 8 min neighbors and a
            // 24x24 minimum size, against 1.1, 6 and 32x32 for the fast setup; both pass a 0x0
            // maximum size.
            mHandle = FaceDetector.createInstanceImpl(path, 1.2, 8, new Point(24, 24), new Point(0, 0));

        } else {

            String path = IDSmart.getInstance().getFastFaceDetectorConfigurationFilePath();
            mHandle = FaceDetector.createInstanceImpl(path, 1.1, 6, new Point(32, 32), new Point(0, 0));

        }

        // A zero handle is the native layer's failure signal, so no detector object exists without
        // a live native instance.
        if (mHandle == 0)
            throw new RuntimeException("Failed to create FaceDetector instance.");

    }

    public FaceDetector() {

        // Equivalent to passing null, since both end up with default low accuracy Options.
        this(new Options());
    }


    @Override
    public FaceFeature detect(Bitmap bitmap, OnProgressChangeCallback callback) {

        if (bitmap == null) {
            throw new NullPointerException("Bitmap is null");
        }

        // Returns null when no face is found; with several faces only the one with the largest
        // area is wrapped.
        Rect roi = FaceDetector.this.detectBiggest(bitmap);
        if (roi != null) {
            return new FaceFeature(roi);
        }

        return null;
    }

    @Override
    public FaceFeature detect(byte[] frame, int width, int height, int imageFormat, Point[] corners) {

        if (frame == null) {
            throw new NullPointerException("Frame buffer array is null");
        }
        if (frame.length == 0) {
            throw new IllegalArgumentException("Frame buffer can't be empty");
        }
        if (width == 0 || height == 0) {
            throw new IllegalArgumentException("Frame widht and height should be > 0");
        }
        if (imageFormat != ImageFormat.NV21) {
            throw new IllegalArgumentException("Provided image format is not supported. "
                    + "Currently DocumentDetector supports on ImageFormat.NV21");
        }
        // corners may be null; when given, it must hold at least two points before it reaches the
        // native call.
        if (corners != null && (corners.length < 2)) {
            throw new IllegalArgumentException("Invalid region. Region should have at least 2 corners.");
        }

        FaceFeature result = null;
        // By this point imageFormat can only be NV21, so the native side always receives that
        // format.
        Rect[] results = FaceDetector.this.detectFaceRawImpl(this.mHandle, frame, width, height, imageFormat, corners);
        if (results != null && results.length > 0) {
            // results is non-empty here, which findBiggest requires.
            Rect face = FaceDetector.this.findBiggest(results);
            result = new FaceFeature(face);
        }

        return result;
    }

    @Override
    public boolean isTargetLocked() {
        return true;
    }

    /**
     * is used to release internal object data of FaceDetector instance
     */
    @Override
    public void release() {

        // Zeroing the handle after destruction lets release and finalize both run without
        // destroying the native instance twice.
        if (this.mHandle != 0) {
            FaceDetector.destroyInstanceImpl(this.mHandle);
            this.mHandle = 0;
        }
    }

    /**
     *  is used to deallocate any internal heap resources that this FaceDetector instance owns
     */
    @Override
    protected void finalize() {
        this.release();
    }

    /**
     * creates an instance of native FaceDetector
     */
    private static native long createInstanceImpl(String configurationPath,
                                                  double scaleFactor,
                                                  int minNeighbors,
                                                  Point minFaceSize,
                                                  Point maxFaceSize);

    /**
     * destroys an instance of native FaceDetector
     */
    private static native void destroyInstanceImpl(long handle);

    /**
     * detects face of passed bitmap
     */
    private static native Rect[] detectFaceImpl(long handle, Bitmap bitmap);

    /**
     * detects face of passed raw image
     */
    private static native Rect[] detectFaceRawImpl(long handle, byte[] buffer, int width, int height, int format, Point[] roi);

    /**
     * is used to detect all faces on the provided image and returns array of {@code FaceFeature} objects
     * ordered by feature bounding box size starting from bigger object.
     * @param bitmap image to analyze
     * @return array of detected faces
     */
    public FaceFeature[] detectAll(Bitmap bitmap) {

        // Returns null rather than an empty array when the native side finds nothing.
        Rect[] faces = FaceDetector.this.detectFaceImpl(this.mHandle, bitmap);
        FaceFeature[] results = null;
        if (faces != null && faces.length != 0) {
            results = new FaceFeature[faces.length];
            for (int i = 0; i < faces.length; i++) {
                results[i] = new FaceFeature(faces[i]);
            }
            // sort array descending by bounding box size
            if (results.length > 1) {
                // The comparator orders ascending by area and reverseOrder flips it; object
                // sorting is stable, so faces with equal area keep their native order.
                Arrays.sort(results, Collections.reverseOrder(new Comparator<FaceFeature>() {

                    @Override
                    public int compare(FaceFeature lhs, FaceFeature rhs) {
                        Rect r1 = lhs.getBoundingBox();
                        int area1 = r1.width() * r1.height();
                        Rect r2 = rhs.getBoundingBox();
                        int area2 = r2.width() * r2.height();
                        return Integer.valueOf(area1).compareTo(Integer.valueOf(area2));
                    }
                }));
            }
        }
        return results;
    }

    /**
     * extracts the region of the biggest detected face from the bitmap
     */
    public Bitmap extract(Bitmap bitmap) {

        // With no face the method returns null; otherwise the detected rectangle itself is
        // adjusted in place before cropping.
        Rect rect = detectBiggest(bitmap);
        Bitmap result = null;
        if (rect != null) {
            if (mOptions.accuracy == Options.ACCURACY_HIGHT) {
                // Example: a face at left 50, top 50, right 150, bottom 150 gets top 15 and bottom
                // 160, height 145 against width 100, so left and right widen by 22 to 28 and 172.
                rect.top = (int) (rect.top - rect.height() * 0.35f);
                rect.bottom = (int) (rect.bottom + rect.height() * 0.10f);
                if (rect.height() > rect.width()) {
                    int width = (rect.height() - rect.width()) / 2;
                    rect.left -= width;
                    rect.right += width;
                } else if (rect.height() < rect.width()) {
                    int height = (rect.width() - rect.height()) / 2;
                    rect.top -= height;
                    rect.bottom += height;
                }
                // Clamping keeps the grown rectangle inside the bitmap so createBitmap receives a
                // region within the source.
                if (rect.left < 0) {
                    rect.left = 0;
                }

                if (rect.top < 0) {
                    rect.top = 0;
                }

                if (rect.right > bitmap.getWidth()) {
                    rect.right = bitmap.getWidth();
                }
                if (rect.bottom > bitmap.getHeight()) {
                    rect.bottom = bitmap.getHeight();
                }
            }
            // In low accuracy mode the raw detection rectangle is cropped unchanged.
            result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        return result;
    }

    /**
     *  detects most suitable face bounding box of provided image
     *  @param bitmap image to analyze
     */
    private Rect detectBiggest(Bitmap bitmap) {

        Rect[] faces = FaceDetector.this.detectFaceImpl(this.mHandle, bitmap);
        if (faces != null && faces.length > 0) {
            return FaceDetector.this.findBiggest(faces);
        }
        return null;
    }

    /**
     * finds biggest bounding box in array
     */
    private static Rect findBiggest(Rect[] rects) {

        // Callers pass only non-empty arrays; the strict comparison keeps the first of equal
        // areas, so areas 100, 400, 400 pick index 1.
        int maxSize = Integer.MIN_VALUE;
        int currentSize;
        int index = -1;
        for (int i = 0; i < rects.length; i++) {
            currentSize = rects[i].width() * rects[i].height();
            if (currentSize > maxSize) {
                maxSize = currentSize;
                index = i;
            }
        }
        return rects[index];
    }

    /**
     * represent a single face feature
     */
    public static class FaceFeature extends Feature {

        /**
         * The rectangle also yields four corners, clockwise from top left, through the Feature
         * constructor.
         */
        public FaceFeature(Rect rectangle) {
            super(Type.Face, rectangle);
        }

    }

    /**
     * options class to configure FaceDetector instance
     */
    public static class Options {

        public static final int ACCURACY_HIGHT = 1;
        public static final int ACCURACY_LOW = 2;
        int accuracy = ACCURACY_LOW;

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }
    }
}
