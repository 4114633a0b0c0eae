/*
 * Keeps a list of SanctionInfo entries that ksoap2 can serialize as a SOAP array and Android can
 * pass in a Parcel. It is filled from the nested SoapObject children of a response or from a
 * Parcel written by writeToParcel, and ksoap2 reads its elements back through getProperty and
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

public class SanctionInfoList extends Vector<SanctionInfo> implements KvmSerializable, Parcelable {

    public static final Creator<SanctionInfoList> CREATOR = new Creator<SanctionInfoList>() {
        public SanctionInfoList createFromParcel(Parcel in) {
            return new SanctionInfoList(in);
        }

        public SanctionInfoList[] newArray(int size) {
            return new SanctionInfoList[size];
        }
    };

    public SanctionInfoList() {
        super();
    }

    public SanctionInfoList(Parcel in) {
        // The count is read before the entries, the order in which writeToParcel writes them.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<SanctionInfo>readParcelable(SanctionInfo.class.getClassLoader()));
        }
    }

    public SanctionInfoList(SoapObject source) {
        super();
        // With a null source the list is left empty.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Non-SoapObject children are skipped, so the size may be less than the source's
                // property count.
                if (property instanceof SoapObject) {
                    add(new SanctionInfo((SoapObject) property));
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
        // Every index reports the same name and type.
        info.name = "SanctionInfo";
        info.type = SanctionInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (SanctionInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
