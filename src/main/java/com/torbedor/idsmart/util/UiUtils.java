/*
 * Computes the axis-aligned bounding rectangle of a set of points.
 */
package com.torbedor.idsmart.util;

import android.graphics.Point;
import android.graphics.Rect;

public final class UiUtils {

    private UiUtils() {
    }

    /** Smallest rectangle holding all the points. */
    public static Rect getBoundingBox(Point[] points) {
        // The box starts inverted so the first point sets every edge. An empty array returns this
        // inverted box unchanged.
        Rect box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (Point p : points) {
            box.left = Math.min(box.left, p.x);
            box.top = Math.min(box.top, p.y);
            box.right = Math.max(box.right, p.x);
            box.bottom = Math.max(box.bottom, p.y);
        }
        return box;
    }
}
