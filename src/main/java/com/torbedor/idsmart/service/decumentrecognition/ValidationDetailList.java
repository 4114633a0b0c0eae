/*
 * A Vector of ValidationDetail that ksoap2 writes as repeated ValidationDetail elements and
 * Android passes in a Parcel. The SOAP constructor creates one ValidationDetail for each nested
 * SoapObject child and leaves out simple values and nulls. writeToParcel writes the number of
 * items and then each one with writeParcelable. The Parcel constructor reads that number, then
 * that many items, keeping their order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ValidationDetailList extends Vector<ValidationDetail> implements KvmSerializable, Parcelable {

    public static final Creator<ValidationDetailList> CREATOR = new Creator<ValidationDetailList>() {
        public ValidationDetailList createFromParcel(Parcel in) {
            return new ValidationDetailList(in);
        }

        public ValidationDetailList[] newArray(int size) {
            return new ValidationDetailList[size];
        }
    };

    public ValidationDetailList() {
        super();
    }

    public ValidationDetailList(Parcel in) {
        // The count is read before any item, matching writeToParcel; an empty list is a lone zero.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // The item class's loader lets readParcelable resolve the Creator that the writer
            // recorded.
            add(in.<ValidationDetail>readParcelable(ValidationDetail.class.getClassLoader()));
        }
    }

    public ValidationDetailList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // The list can come out shorter than the property count, because non-object
                // children are skipped.
                if (property instanceof SoapObject) {
                    add(new ValidationDetail((SoapObject) property));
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
        // Every index is described the same way.
        info.name = "ValidationDetail";
        info.type = ValidationDetail.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (ValidationDetail item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
