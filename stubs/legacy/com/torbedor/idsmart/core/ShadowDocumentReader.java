// Stand-in for the idsmart native library (libidsmart.so + libjpeg9a.so, not available): Robolectric shadow of
// DocumentReader's JNI methods; it finds the document as the region that stands out from the image's border.
package com.torbedor.idsmart.core;

import android.graphics.Bitmap;
import android.graphics.Point;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DocumentReader.class)
public class ShadowDocumentReader {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long createInstanceImpl() {
        return 1;
    }

    @Implementation
    protected static void destroyInstanceImpl(long handle) {
    }

    @Implementation
    protected static Point[] detectDocumentImpl(long handle, Bitmap image, OnProgressChangeCallback callback) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] luma = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            luma[i] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
        }
        return findDocument(luma, w, h);
    }

    @Implementation
    protected static Point[] detectDocumentRawImpl(long handle, byte[] buffer, int width, int height, int format, Point[] region) {
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = buffer[i] & 0xff; // NV21 starts with the full-size Y plane
        }
        return findDocument(luma, width, height);
    }

    @Implementation
    protected static Bitmap extractDocumentImpl(long handle, Bitmap image) {
        Point[] corners = detectDocumentImpl(handle, image, null);
        if (corners == null) {
            return null;
        }
        return Bitmap.createBitmap(image, corners[0].x, corners[0].y,
                corners[2].x - corners[0].x + 1, corners[2].y - corners[0].y + 1);
    }

    /**
     * Corners (top-left, top-right, bottom-right, bottom-left) of the box holding the pixels whose brightness differs
     * from the border's average; null when that box is under a tenth of the image.
     */
    public static Point[] findDocument(int[] luma, int w, int h) {
        long sum = 0;
        for (int x = 0; x < w; x++) {
            sum += luma[x] + luma[(h - 1) * w + x];
        }
        for (int y = 0; y < h; y++) {
            sum += luma[y * w] + luma[y * w + w - 1];
        }
        int border = (int) (sum / (2L * (w + h)));
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(luma[y * w + x] - border) > 40) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0 || (long) (right - left + 1) * (bottom - top + 1) * 10 < (long) w * h) {
            return null;
        }
        return new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }
}
