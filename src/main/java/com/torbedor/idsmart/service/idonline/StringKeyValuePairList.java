/*
 * Keeps a list of StringKeyValuePair entries that ksoap2 can serialize as a SOAP array and Android
 * can pass in a Parcel. Each nested SoapObject child of a response becomes one pair, which reads
 * its Key and Value elements. A Parcel written by writeToParcel rebuilds the same list.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class StringKeyValuePairList extends Vector<StringKeyValuePair> implements KvmSerializable, Parcelable {

    public static final Creator<StringKeyValuePairList> CREATOR = new Creator<StringKeyValuePairList>() {
        public StringKeyValuePairList createFromParcel(Parcel in) {
            return new StringKeyValuePairList(in);
        }

        public StringKeyValuePairList[] newArray(int size) {
            return new StringKeyValuePairList[size];
        }
    };

    public StringKeyValuePairList() {
        super();
    }

    public StringKeyValuePairList(Parcel in) {
        // The count is read first, then that many pairs, as writeToParcel wrote them.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<StringKeyValuePair>readParcelable(StringKeyValuePair.class.getClassLoader()));
        }
    }

    public StringKeyValuePairList(SoapObject source) {
        super();
        // A null source means no pairs.
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Children that are not SoapObject are ignored, so only structured Key/Value items
                // are added.
                if (property instanceof SoapObject) {
                    add(new StringKeyValuePair((SoapObject) property));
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
        // Every element is given the same name and type, whatever the index.
        info.name = "StringKeyValuePair";
        info.type = StringKeyValuePair.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        // Each pair goes through writeParcelable, which records its class so that readParcelable
        // can rebuild it with the matching class loader.
        for (StringKeyValuePair item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
