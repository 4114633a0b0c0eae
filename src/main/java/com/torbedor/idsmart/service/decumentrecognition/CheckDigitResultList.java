/*
 * A Vector of CheckDigitResult that ksoap2 writes as repeated CheckDigitResult elements and
 * Android passes through a Parcel. From a SOAP response it builds one CheckDigitResult for each
 * nested SoapObject child, skipping simple values. Through a Parcel it writes the count and then
 * each item. The Parcel constructor reads that count back, then that many items in the same order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CheckDigitResultList extends Vector<CheckDigitResult> implements KvmSerializable, Parcelable {

    public static final Creator<CheckDigitResultList> CREATOR = new Creator<CheckDigitResultList>() {
        public CheckDigitResultList createFromParcel(Parcel in) {
            return new CheckDigitResultList(in);
        }

        public CheckDigitResultList[] newArray(int size) {
            return new CheckDigitResultList[size];
        }
    };

    public CheckDigitResultList() {
        super();
    }

    public CheckDigitResultList(Parcel in) {
        // The count must be read first because writeToParcel writes it first; any other order
        // misaligns every later value in the Parcel.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // The item class's loader lets readParcelable find the Creator named by the class that
            // writeParcelable recorded.
            add(in.<CheckDigitResult>readParcelable(CheckDigitResult.class.getClassLoader()));
        }
    }

    public CheckDigitResultList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested objects become results; a text or null child is skipped, so the list
                // can be shorter than the property count.
                if (property instanceof SoapObject) {
                    add(new CheckDigitResult((SoapObject) property));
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
        // Every index gets the same name and class.
        info.name = "CheckDigitResult";
        info.type = CheckDigitResult.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (CheckDigitResult item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
