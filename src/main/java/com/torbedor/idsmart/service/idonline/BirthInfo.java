/*
 * Holds five string fields of a birth record result from a SOAP service and carries them between
 * ksoap2 and Android parcels. The SoapObject constructor copies each named element that is present
 * as a SoapPrimitive or a String. The KvmSerializable methods expose the same five fields at
 * indices 0 to 4, under the same element names and all typed as strings. writeToParcel and the
 * Parcel constructor share one field order, which CREATOR relies on to rebuild the object.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * @exclude
 */
public class BirthInfo implements KvmSerializable, Parcelable {

    static final String TAG = BirthInfo.class.getSimpleName();
    /**
     * Parcelable factory that delegates to the Parcel constructor; newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Parcelable.Creator<BirthInfo> CREATOR = new Parcelable.Creator<BirthInfo>() {

        @Override
        public BirthInfo createFromParcel(Parcel source) {
            return new BirthInfo(source);
        }

        @Override
        public BirthInfo[] newArray(int size) {
            return new BirthInfo[size];
        }
    };
    /**
     * All five fields are plain strings, including the registration date, which keeps the
     * service's text and is never parsed here.
     */
    private String maiden;
    private String name;
    private String regDate;
    private String regDistrict;
    private String resultIndicator;

    /**
     * Package-private constructor that leaves every field null.
     */
    BirthInfo() {
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them; a mismatch in order or
     * count would move values into the wrong fields.
     */
    public BirthInfo(Parcel in) {
        maiden = in.readString();
        name = in.readString();
        regDate = in.readString();
        regDistrict = in.readString();
        resultIndicator = in.readString();
    }

    /**
     * A null soapObject yields an object with all fields null. For each wire name, a missing
     * element, a null value or any type other than SoapPrimitive or String leaves that field null.
     */
    public BirthInfo(SoapObject soapObject) {
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("Maiden")) {
                property = soapObject.getProperty("Maiden");
                // Exact class equality means only a plain SoapPrimitive is read through toString,
                // which gives the element's text.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    maiden = primitive.toString();
                } else if (property != null && property instanceof String) {
                    maiden = (String) property;
                }
            }
            if (soapObject.hasProperty("Name")) {
                property = soapObject.getProperty("Name");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    name = primitive.toString();
                } else if (property != null && property instanceof String) {
                    name = (String) property;
                }
            }
            if (soapObject.hasProperty("RegDate")) {
                property = soapObject.getProperty("RegDate");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    regDate = primitive.toString();
                } else if (property != null && property instanceof String) {
                    regDate = (String) property;
                }
            }
            if (soapObject.hasProperty("RegDistrict")) {
                property = soapObject.getProperty("RegDistrict");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    regDistrict = primitive.toString();
                } else if (property != null && property instanceof String) {
                    regDistrict = (String) property;
                }
            }
            if (soapObject.hasProperty("ResultIndicator")) {
                property = soapObject.getProperty("ResultIndicator");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    resultIndicator = primitive.toString();
                } else if (property != null && property instanceof String) {
                    resultIndicator = (String) property;
                }
            }
        }
    }

    /**
     * The index order must agree with getPropertyInfo so that each value is paired with the right
     * element name; any other index returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return maiden;
            case 1:
                return name;
            case 2:
                return regDate;
            case 3:
                return regDistrict;
            case 4:
                return resultIndicator;
        }
        return null;
    }

    /**
     * Must equal the number of indices handled in getProperty and getPropertyInfo.
     */
    @Override
    public int getPropertyCount() {
        return 5;
    }

    /**
     * Sets the element name and string type for indices 0 to 4, using the names the SoapObject
     * constructor reads; any other index only logs an error.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Maiden";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Name";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RegDate";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RegDistrict";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ResultIndicator";
                break;
            default: {
                Log.e(TAG, "Trying to read unknown property");
                break;
            }
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must stay identical to the Parcel constructor; null fields are written as null
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maiden);
        dest.writeString(name);
        dest.writeString(regDate);
        dest.writeString(regDistrict);
        dest.writeString(resultIndicator);
    }

    /**
     * @return the maiden name
     */
    public String getMaiden() {
        return maiden;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return date of registration
     */
    public String getRegistrationDate() {
        return regDate;
    }

    /**
     * @return the registration district
     */
    public String getRegistrationDistrict() {
        return regDistrict;
    }

    /**
     * @return a result indicator code
     */
    public String getResultIndicator() {
        return resultIndicator;
    }
}
