/*
 * Keeps a list of SmartlinkInfo entries that ksoap2 can serialize as a SOAP array and Android can
 * pass in a Parcel. Entries come from the nested SoapObject children of a response or from a
 * Parcel written by writeToParcel. getProperty and getPropertyCount let ksoap2 walk the same
 * elements.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SmartlinkInfoList extends Vector<SmartlinkInfo> implements KvmSerializable, Parcelable {

    public static final Creator<SmartlinkInfoList> CREATOR = new Creator<SmartlinkInfoList>() {
        public SmartlinkInfoList createFromParcel(Parcel in) {
            return new SmartlinkInfoList(in);
        }

        public SmartlinkInfoList[] newArray(int size) {
            return new SmartlinkInfoList[size];
        }
    };

    public SmartlinkInfoList() {
        super();
    }

    public SmartlinkInfoList(Parcel in) {
        // Reads the count and then each entry, the same layout writeToParcel produces.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<SmartlinkInfo>readParcelable(SmartlinkInfo.class.getClassLoader()));
        }
    }

    public SmartlinkInfoList(SoapObject source) {
        super();
        // A null source results in an empty list.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested SoapObject children are turned into entries.
                if (property instanceof SoapObject) {
                    add(new SmartlinkInfo((SoapObject) property));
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
        // The name and type are the same for every index.
        info.name = "SmartlinkInfo";
        info.type = SmartlinkInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The size goes first so that the Parcel constructor knows how many entries to read back.
        dest.writeInt(size());
        for (SmartlinkInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
