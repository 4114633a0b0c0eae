/*
 * Carries a typed string value describing a detected object and moves it across Android Parcels.
 * The type is fixed at construction, while the value starts null until package code calls
 * setValue. writeToParcel stores the type ordinal then the value, and the Parcel constructor reads
 * them back in that same order.
 */
package com.torbedor.idsmart.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadata object contains information about specific feature of detected object.
 */
public class MetadataObject implements Parcelable {

    public static final Creator<MetadataObject> CREATOR = new Creator<MetadataObject>() {

        @Override
        public MetadataObject createFromParcel(Parcel source) {
            return new MetadataObject(source);
        }

        @Override
        public MetadataObject[] newArray(int size) {
            return new MetadataObject[size];
        }
    };

    /**
     * Metadata types
     */
    public enum Type {
        Barcode,
        Document,
        MachineReadableZone
    }

    private final Type mType;
    private String mValue;

    /**
     * mValue stays null until setValue is called, and a null value is parcelled as is.
     */
    MetadataObject(Type type) {
        this.mType = type;
    }

    public MetadataObject(Parcel source) {
        // Reading order must match writeToParcel; reordering Type constants changes the ordinals
        // that parcels carry.
        mType = Type.values()[source.readInt()];
        mValue = source.readString();
    }

    /**
     * @return Metadata object specific type
     */
    public Type getType() {
        return mType;
    }

    /**
     * @return Metadata object inner value
     */
    public String getValue() {
        return mValue;
    }

    void setValue(String value) {
        this.mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType.ordinal());
        dest.writeString(mValue);
    }
}
