/*
 * A string list that ksoap2 can write as a sequence of string elements and that Android can pass
 * in a Parcel. From a SOAP response it keeps each non-null simple property as text. Through a
 * Parcel it travels as a plain string list, written in one call and read back in one call.
 */
package com.torbedor.idsmart.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class StringList extends Vector<String> implements KvmSerializable, Parcelable {

    public static final Creator<StringList> CREATOR = new Creator<StringList>() {
        public StringList createFromParcel(Parcel in) {
            return new StringList(in);
        }

        public StringList[] newArray(int size) {
            return new StringList[size];
        }
    };

    public StringList() {
        super();
    }

    public StringList(Parcel in) {
        // Reads the list that writeToParcel wrote with writeStringList, so the two calls must stay
        // paired.
        addAll(in.createStringArrayList());
    }

    public StringList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Nested SoapObjects and nulls are dropped; the properties "a", a nested object,
                // null and "b" give the list ["a", "b"].
                if (property != null && !(property instanceof SoapObject)) {
                    add(property.toString());
                }
            }
        }
    }

    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The index is ignored: every element gets the same element name and string type.
        info.name = "string";
        info.type = PropertyInfo.STRING_CLASS;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this);
    }
}
