/*
 * Keeps a list of this package's PropertyInfo entries that ksoap2 can serialize as a SOAP array
 * and Android can pass in a Parcel. It is built from the nested SoapObject children of a response
 * or from a Parcel written by writeToParcel. Here the name PropertyInfo means the element type, so
 * ksoap2's class of the same name is written out in full.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;

public class PropertyInfoList extends Vector<PropertyInfo> implements KvmSerializable, Parcelable {

    public static final Creator<PropertyInfoList> CREATOR = new Creator<PropertyInfoList>() {
        public PropertyInfoList createFromParcel(Parcel in) {
            return new PropertyInfoList(in);
        }

        public PropertyInfoList[] newArray(int size) {
            return new PropertyInfoList[size];
        }
    };

    public PropertyInfoList() {
        super();
    }

    public PropertyInfoList(Parcel in) {
        // Read order is the count, then each entry, as writeToParcel wrote them.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<PropertyInfo>readParcelable(PropertyInfo.class.getClassLoader()));
        }
    }

    public PropertyInfoList(SoapObject source) {
        super();
        // A null source gives an empty list.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Children that are not SoapObject are left out.
                if (property instanceof SoapObject) {
                    add(new PropertyInfo((SoapObject) property));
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

    /**
     * The parameter is ksoap2's PropertyInfo, written in full because the short name means the
     * element class. Every index gets the same name and type.
     */
    public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        info.name = "PropertyInfo";
        info.type = PropertyInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (PropertyInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
