/*
 * A Vector of CcjInfo that ksoap2 writes as repeated CcjInfo elements and Android passes in a
 * Parcel. The SOAP constructor wraps each nested SoapObject child as a CcjInfo and drops simple
 * values and nulls. writeToParcel writes the size and then each CcjInfo. The Parcel constructor
 * reads the size back and then that many items, in the same order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CcjInfoList extends Vector<CcjInfo> implements KvmSerializable, Parcelable {

    public static final Creator<CcjInfoList> CREATOR = new Creator<CcjInfoList>() {
        public CcjInfoList createFromParcel(Parcel in) {
            return new CcjInfoList(in);
        }

        public CcjInfoList[] newArray(int size) {
            return new CcjInfoList[size];
        }
    };

    public CcjInfoList() {
        super();
    }

    public CcjInfoList(Parcel in) {
        // The size is read first, matching writeToParcel; a zero size yields an empty list.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<CcjInfo>readParcelable(CcjInfo.class.getClassLoader()));
        }
    }

    public CcjInfoList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested objects are turned into CcjInfo, so text children leave no entry.
                if (property instanceof SoapObject) {
                    add(new CcjInfo((SoapObject) property));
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
        // Every index gets the same element name and class.
        info.name = "CcjInfo";
        info.type = CcjInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor depends on the size being written before the items.
        dest.writeInt(size());
        for (CcjInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
