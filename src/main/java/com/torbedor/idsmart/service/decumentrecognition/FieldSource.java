/*
 * Immutable pair of a source name and the rectangle on that source where a field was found, built
 * by ExtractedField.getSource and passed between components as a Parcelable.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

public class FieldSource implements Parcelable {

    public static final Creator<FieldSource> CREATOR = new Creator<FieldSource>() {
        public FieldSource createFromParcel(Parcel in) {
            return new FieldSource(in);
        }

        public FieldSource[] newArray(int size) {
            return new FieldSource[size];
        }
    };

    private final String mSourceName;

    /**
     * Can be a zero-sized Rect when no source carried a non-empty region.
     */
    private final android.graphics.Rect mRect;

    public FieldSource(String name, android.graphics.Rect rect) {
        mSourceName = name;
        mRect = rect;
    }

    /**
     * Reads the name and then the rect, matching the order in writeToParcel.
     */
    public FieldSource(Parcel in) {
        mSourceName = in.readString();
        mRect = in.readParcelable(android.graphics.Rect.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSourceName);
        dest.writeParcelable(mRect, flags);
    }

    public String getSourceName() {
        return mSourceName;
    }

    public android.graphics.Rect getRect() {
        return mRect;
    }
}
