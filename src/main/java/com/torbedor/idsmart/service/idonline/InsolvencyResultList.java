/*
 * Keeps a list of InsolvencyResult entries that ksoap2 can serialize as a SOAP array and Android
 * can pass in a Parcel. Entries come either from the nested SoapObject children of a response or
 * from a Parcel written by writeToParcel. getProperty and getPropertyCount hand the same elements
 * back to ksoap2.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class InsolvencyResultList extends Vector<InsolvencyResult> implements KvmSerializable, Parcelable {

    public static final Creator<InsolvencyResultList> CREATOR = new Creator<InsolvencyResultList>() {
        public InsolvencyResultList createFromParcel(Parcel in) {
            return new InsolvencyResultList(in);
        }

        public InsolvencyResultList[] newArray(int size) {
            return new InsolvencyResultList[size];
        }
    };

    public InsolvencyResultList() {
        super();
    }

    public InsolvencyResultList(Parcel in) {
        // Reads the element count first and then that many entries, the same order writeToParcel
        // writes them in.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<InsolvencyResult>readParcelable(InsolvencyResult.class.getClassLoader()));
        }
    }

    public InsolvencyResultList(SoapObject source) {
        super();
        // A null source leaves the list empty.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Children that are not SoapObject, such as plain values, are skipped, so the list
                // can be shorter than the source's property count.
                if (property instanceof SoapObject) {
                    add(new InsolvencyResult((SoapObject) property));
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
        // The index is not used: every element gets the same name and type, because all elements
        // are of one kind.
        info.name = "InsolvencyResult";
        info.type = InsolvencyResult.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (InsolvencyResult item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
