/*
 * A Vector of AddressLabel that ksoap2 writes as repeated AddressLabel elements and Android passes
 * through a Parcel. From a SOAP response it builds an AddressLabel from each nested SoapObject
 * child and skips simple or null children. Its Parcel form is the item count followed by each
 * item. The Parcel constructor reads the count first and then that many items, in order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AddressLabelList extends Vector<AddressLabel> implements KvmSerializable, Parcelable {

    public static final Creator<AddressLabelList> CREATOR = new Creator<AddressLabelList>() {
        public AddressLabelList createFromParcel(Parcel in) {
            return new AddressLabelList(in);
        }

        public AddressLabelList[] newArray(int size) {
            return new AddressLabelList[size];
        }
    };

    public AddressLabelList() {
        super();
    }

    public AddressLabelList(Parcel in) {
        // The count must be read first because writeToParcel writes it first.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<AddressLabel>readParcelable(AddressLabel.class.getClassLoader()));
        }
    }

    public AddressLabelList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // For example, five children of which two are text values give three labels.
                if (property instanceof SoapObject) {
                    add(new AddressLabel((SoapObject) property));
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
        // The index is not consulted: each element gets the same name and class.
        info.name = "AddressLabel";
        info.type = AddressLabel.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writing the count before the items is what lets the Parcel constructor know how many to
        // read.
        dest.writeInt(size());
        for (AddressLabel item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
