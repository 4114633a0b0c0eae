/*
 * A Vector of Observation that ksoap2 writes as repeated Observation elements and that Android
 * passes through a Parcel. From a SOAP response it makes one Observation for each nested
 * SoapObject child and skips plain values. In a Parcel it stores the item count and then each
 * item. The Parcel constructor reads them back in that same order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ObservationList extends Vector<Observation> implements KvmSerializable, Parcelable {

    public static final Creator<ObservationList> CREATOR = new Creator<ObservationList>() {
        public ObservationList createFromParcel(Parcel in) {
            return new ObservationList(in);
        }

        public ObservationList[] newArray(int size) {
            return new ObservationList[size];
        }
    };

    public ObservationList() {
        super();
    }

    public ObservationList(Parcel in) {
        // The count comes first, as writeToParcel writes it; an empty list round-trips as a zero
        // count.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<Observation>readParcelable(Observation.class.getClassLoader()));
        }
    }

    public ObservationList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // A string or null child is skipped rather than converted.
                if (property instanceof SoapObject) {
                    add(new Observation((SoapObject) property));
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
        // The index is ignored: each element has the same name and class.
        info.name = "Observation";
        info.type = Observation.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Items follow the count in list order, which the Parcel constructor relies on.
        dest.writeInt(size());
        for (Observation item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
