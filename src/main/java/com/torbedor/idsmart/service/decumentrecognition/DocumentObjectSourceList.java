/*
 * A Vector of DocumentObjectSource that ksoap2 writes as repeated DocumentObjectSource elements
 * and that Android passes in a Parcel. The SOAP constructor creates one DocumentObjectSource for
 * each nested SoapObject child and drops simple or null children. writeToParcel stores the count
 * and then each item with writeParcelable. The Parcel constructor mirrors this, reading the count
 * and then that many items.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DocumentObjectSourceList extends Vector<DocumentObjectSource> implements KvmSerializable, Parcelable {

    public static final Creator<DocumentObjectSourceList> CREATOR = new Creator<DocumentObjectSourceList>() {
        public DocumentObjectSourceList createFromParcel(Parcel in) {
            return new DocumentObjectSourceList(in);
        }

        public DocumentObjectSourceList[] newArray(int size) {
            return new DocumentObjectSourceList[size];
        }
    };

    public DocumentObjectSourceList() {
        super();
    }

    public DocumentObjectSourceList(Parcel in) {
        // Reads the count that writeToParcel writes first; changing either side alone breaks the
        // other.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // The item class's loader is used so readParcelable can find the item's Creator.
            add(in.<DocumentObjectSource>readParcelable(DocumentObjectSource.class.getClassLoader()));
        }
    }

    public DocumentObjectSourceList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested objects are kept, so the list may be shorter than the property
                // count.
                if (property instanceof SoapObject) {
                    add(new DocumentObjectSource((SoapObject) property));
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
        info.name = "DocumentObjectSource";
        info.type = DocumentObjectSource.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (DocumentObjectSource item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
