/*
 * A Vector of this package's Rect type, written by ksoap2 as repeated Rect elements and passed
 * through a Parcel. From a SOAP response it creates a Rect for each nested SoapObject child and
 * ignores simple or null children. writeToParcel stores the size and then each Rect, and the
 * Parcel constructor reads them back in that order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class RectList extends Vector<Rect> implements KvmSerializable, Parcelable {

    public static final Creator<RectList> CREATOR = new Creator<RectList>() {
        public RectList createFromParcel(Parcel in) {
            return new RectList(in);
        }

        public RectList[] newArray(int size) {
            return new RectList[size];
        }
    };

    public RectList() {
        super();
    }

    public RectList(Parcel in) {
        // The size must be read first because writeToParcel writes it first.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<Rect>readParcelable(Rect.class.getClassLoader()));
        }
    }

    public RectList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested objects become Rects; for example, children of object, text and
                // object give two entries.
                if (property instanceof SoapObject) {
                    add(new Rect((SoapObject) property));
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
        // The same name and class apply at every index.
        info.name = "Rect";
        info.type = Rect.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, hence zero.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (Rect item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
