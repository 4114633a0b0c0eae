/*
 * Describes a rectangle by integer height, width, X and Y, as exchanged with the document
 * recognition SOAP service. It is filled either from a SoapObject, where each of the four values
 * is read if present, or from a Parcel in the order writeToParcel writes them. For SOAP output,
 * ksoap2 reads the four values by index through getPropertyCount, getPropertyInfo and getProperty,
 * which share the order Height, Width, X, Y. Any value that is never set stays 0.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Rect implements KvmSerializable, Parcelable {

    private int mHeight;
    private int mWidth;
    private int mX;
    private int mY;

    public Rect() {

    }

    /**
     * The read order Height, Width, X, Y must match the write order in writeToParcel.
     */
    public Rect(Parcel in) {
        mHeight = in.readInt();
        mWidth = in.readInt();
        mX = in.readInt();
        mY = in.readInt();
    }

    /**
     * Construct Rect from SOAP object
     */
    public Rect(SoapObject soapObject) {
        // A null SoapObject leaves all four values at 0. For each named property, a
        // SoapPrimitive's text is parsed with Integer.parseInt, so "120" becomes 120, and
        // non-integer text throws NumberFormatException. A boxed number is unboxed as an Integer.
        // Anything else leaves the field at 0.
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("Height")) {
                property = soapObject.getProperty("Height");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mHeight = Integer.parseInt(primitive.toString());
                } else if (property != null && property instanceof Number) {
                    mHeight = (Integer)property;
                }
            }

            if (soapObject.hasProperty("Width")) {
                property = soapObject.getProperty("Width");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mWidth = Integer.parseInt(primitive.toString());
                } else if (property != null && property instanceof Number) {
                    mWidth = (Integer)property;
                }
            }

            if (soapObject.hasProperty("X")) {
                property = soapObject.getProperty("X");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mX = Integer.parseInt(primitive.toString());
                } else if (property != null && property instanceof Number) {
                    mX = (Integer)property;
                }
            }

            if (soapObject.hasProperty("Y")) {
                property = soapObject.getProperty("Y");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mY = Integer.parseInt(primitive.toString());
                } else if (property != null && property instanceof Number) {
                    mY = (Integer)property;
                }
            }
        }
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    @Override
    public Object getProperty(int i) {
        Object result = null;

        // Each int is boxed. The indices follow getPropertyInfo, and any index outside 0 to 3
        // returns null.
        switch (i) {
            case 0:
                result = mHeight;
                break;
            case 1:
                result = mWidth;
                break;
            case 2:
                result = mX;
                break;
            case 3:
                result = mY;
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Four properties: Height, Width, X and Y at indices 0 to 3.
        return 4;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // An index outside 0 to 3 leaves propertyInfo unchanged.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Height";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Width";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "X";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Y";
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    /**
     * Rebuilds a Rect through the Parcel constructor.
     */
    public static final Parcelable.Creator<Rect> CREATOR = new Parcelable.Creator<Rect>() {
        @Override
        public Rect createFromParcel(Parcel parcel) {
            return new Rect(parcel);
        }

        @Override
        public Rect[] newArray(int i) {
            return new Rect[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the read order of the Parcel constructor.
        parcel.writeInt(mHeight);
        parcel.writeInt(mWidth);
        parcel.writeInt(mX);
        parcel.writeInt(mY);
    }
}
