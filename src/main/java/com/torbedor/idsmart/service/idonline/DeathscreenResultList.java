/*
 * A Vector of DeathscreenResult that ksoap2 writes as repeated DeathscreenResult elements and
 * Android passes through a Parcel. From a SOAP response it creates a DeathscreenResult for each
 * nested SoapObject child and ignores plain or null children. The Parcel form is the count
 * followed by each item written with writeParcelable. The Parcel constructor reads both back in
 * that order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DeathscreenResultList extends Vector<DeathscreenResult> implements KvmSerializable, Parcelable {

    public static final Creator<DeathscreenResultList> CREATOR = new Creator<DeathscreenResultList>() {
        public DeathscreenResultList createFromParcel(Parcel in) {
            return new DeathscreenResultList(in);
        }

        public DeathscreenResultList[] newArray(int size) {
            return new DeathscreenResultList[size];
        }
    };

    public DeathscreenResultList() {
        super();
    }

    public DeathscreenResultList(Parcel in) {
        // The count comes before the items because writeToParcel writes them in that order.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // The item class's loader is passed so readParcelable can locate the item's Creator.
            add(in.<DeathscreenResult>readParcelable(DeathscreenResult.class.getClassLoader()));
        }
    }

    public DeathscreenResultList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Plain values are skipped; for example, two nested objects and one string give
                // two results.
                if (property instanceof SoapObject) {
                    add(new DeathscreenResult((SoapObject) property));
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
        // The index is ignored and every element is described alike.
        info.name = "DeathscreenResult";
        info.type = DeathscreenResult.class;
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
        for (DeathscreenResult item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
