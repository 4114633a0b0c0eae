package com.torbedor.idsmart.core;

import android.graphics.Point;
import android.graphics.Rect;

import com.torbedor.idsmart.util.UiUtils;

/**
 * Class represents an array of {@code Point} objects.
 * Feature object can be attached to the particular image feature like corners of detected object
 * or detection region of interest.
 */
public class Feature {

    /**
     * Type of the feature coordinates
     */
    public enum Type {
        Unknown,
        Document,
        Face,
        MachineReadableZone,
        Barcode
    }

    private final Type mType;
    private final Point[] mCorners;
    private final Rect mBoundingBox;

    Feature(Type type, Point[] corners) {
        this.mType = type;
        this.mCorners = corners.clone();
        this.mBoundingBox = UiUtils.getBoundingBox(corners);
    }

    Feature(Type type, Rect rect) {
        this.mType = type;
        this.mBoundingBox = rect;
        this.mCorners = new Point[4];
        // top left
        mCorners[0] = new Point(rect.left, rect.top);
        // top right
        mCorners[1] = new Point(rect.right, rect.top);
        // bottom right
        mCorners[2] = new Point(rect.right, rect.bottom);
        // bottom left
        mCorners[3] = new Point(rect.left, rect.bottom);
    }

    /**
     * @return type of the feature
     */
    public Type getType() {
        return mType;
    }

    /**
     * @return points coordinates collection
     */
    public Point[] getCorners() {
        return mCorners;
    }

    /**
     * @return feature bounding box
     */
    public Rect getBoundingBox() {
        return mBoundingBox;
    }

    /**
     * Creates a new {@code Feature} object with the same field values but {@code Type.Unknown}
     * type.
     * @return new {@code Feature.Type.Unknown} type instance
     */
    Feature createUnknownTypeCopy() {
        Point[] copy = new Point[mCorners.length];
        for (int i = 0; i < mCorners.length; i++) {
            copy[i] = new Point(mCorners[i]);
        }
        return new Feature(Type.Unknown, copy);
    }
}
