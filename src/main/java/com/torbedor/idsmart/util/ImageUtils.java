/*
 * Image helpers: turning JPEG data upright from its EXIF tag, perspective-cropping a bitmap to a
 * rectangle from four corners, and decoding a chip's face image from a stream.
 */
package com.torbedor.idsmart.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** Turns a JPEG upright as its EXIF orientation says; returns the data unchanged when it is upright already. */
    public static byte[] rotateAccordingToExif(byte[] jpeg) {
        int degrees;
        try {
            int orientation = new ExifInterface(new ByteArrayInputStream(jpeg))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to an angle; mirrored or transposed
            // orientations fall through to 0.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // If the EXIF data cannot be read, the image is treated as upright.
            degrees = 0;
        }
        if (degrees == 0) {
            return jpeg;
        }
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy gets the swapped size where needed, for example 4000x3000 at 90 degrees
        // becomes 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The rotated image is re-encoded as JPEG at quality 90.
        rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Perspective crop: maps the quadrilateral (top-left, top-right, bottom-right, bottom-left) onto a rectangle. */
    public static Bitmap cropBitmap(Bitmap image, Point[] corners) {
        // The longer of the two opposite edges sets each side. For example, corners (0,0),
        // (100,10), (100,60), (0,50) give width 100 and height 50.
        int width = (int) Math.max(distance(corners[0], corners[1]), distance(corners[3], corners[2]));
        int height = (int) Math.max(distance(corners[0], corners[3]), distance(corners[1], corners[2]));
        float[] src = {corners[0].x, corners[0].y, corners[1].x, corners[1].y,
                corners[2].x, corners[2].y, corners[3].x, corners[3].y};
        // Corner order must be top-left, top-right, bottom-right, bottom-left, and at least four
        // points are needed.
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        // With four point pairs the matrix is a full perspective transform, not just an affine
        // one.
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        // A size of at least 1 keeps createBitmap from failing when the corners collapse.
        Bitmap out = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // FILTER_BITMAP_FLAG smooths the pixels while they are warped.
        new Canvas(out).drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Decodes the chip's face image; null for a format the platform cannot decode (JPEG 2000). */
    public static Bitmap readRfidImage(InputStream inputStream, String mimeType) {
        return BitmapFactory.decodeStream(inputStream);
    }
}
