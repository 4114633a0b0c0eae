/*
 * Keeps a list of OccupantInfo entries that ksoap2 can serialize as a SOAP array and Android can
 * pass in a Parcel. It is filled from the nested SoapObject children of a response or from a
 * Parcel written by writeToParcel, and it exposes its elements to ksoap2 through getProperty and
 * getPropertyCount.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class OccupantInfoList extends Vector<OccupantInfo> implements KvmSerializable, Parcelable {

    public static final Creator<OccupantInfoList> CREATOR = new Creator<OccupantInfoList>() {
        public OccupantInfoList createFromParcel(Parcel in) {
            return new OccupantInfoList(in);
        }

        public OccupantInfoList[] newArray(int size) {
            return new OccupantInfoList[size];
        }
    };

    public OccupantInfoList() {
        super();
    }

    public OccupantInfoList(Parcel in) {
        // The count comes first, then that many entries, matching what writeToParcel writes.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<OccupantInfo>readParcelable(OccupantInfo.class.getClassLoader()));
        }
    }

    public OccupantInfoList(SoapObject source) {
        super();
        // With a null source the list stays empty.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested SoapObject children become entries; any other kind of child is
                // ignored.
                if (property instanceof SoapObject) {
                    add(new OccupantInfo((SoapObject) property));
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
        // The same name and type apply at every index.
        info.name = "OccupantInfo";
        info.type = OccupantInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (OccupantInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
