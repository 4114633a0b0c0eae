/*
 * Holds one string key and one string value, exchanged with SOAP as the elements Key and Value and
 * passed between Android components in a Parcel. The SoapObject constructor and getPropertyInfo
 * use the same two element names, so reading and writing agree.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;

public class StringKeyValuePair implements KvmSerializable, Parcelable {

    /**
     * Either field stays null when its element is missing or null in the SOAP source.
     */
    private String key;
    private String value;

    public StringKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public StringKeyValuePair(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public StringKeyValuePair(SoapObject soapObject) {
        // The property is checked for both presence and null, and only then is toString taken.
        if (soapObject.hasProperty("Key") && soapObject.getProperty("Key") != null) {
            key = soapObject.getProperty("Key").toString();
        }
        if (soapObject.hasProperty("Value") && soapObject.getProperty("Value") != null) {
            value = soapObject.getProperty("Value").toString();
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Object getProperty(int index) {
        // Index 0 is the key; any other index returns the value.
        return index == 0 ? key : value;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        // Both properties are strings, and they are named at indexes 0 and 1 to match getProperty.
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = index == 0 ? "Key" : "Value";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written before the value; the Parcel constructor reads them back in that same
        // order.
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<StringKeyValuePair> CREATOR = new Creator<StringKeyValuePair>() {
        public StringKeyValuePair createFromParcel(Parcel in) {
            return new StringKeyValuePair(in);
        }

        public StringKeyValuePair[] newArray(int size) {
            return new StringKeyValuePair[size];
        }
    };
}
