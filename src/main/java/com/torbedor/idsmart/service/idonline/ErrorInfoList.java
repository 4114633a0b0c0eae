/*
 * A Vector of ErrorInfo that ksoap2 writes as repeated ErrorInfo elements and Android passes
 * through a Parcel. The SOAP constructor turns each nested SoapObject child into an ErrorInfo by
 * reading its Code and Message, and skips simple or null children. writeToParcel stores the count
 * and then each ErrorInfo. The Parcel constructor reads the count and then that many items back,
 * in order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ErrorInfoList extends Vector<ErrorInfo> implements KvmSerializable, Parcelable {

    public static final Creator<ErrorInfoList> CREATOR = new Creator<ErrorInfoList>() {
        public ErrorInfoList createFromParcel(Parcel in) {
            return new ErrorInfoList(in);
        }

        public ErrorInfoList[] newArray(int size) {
            return new ErrorInfoList[size];
        }
    };

    public ErrorInfoList() {
        super();
    }

    public ErrorInfoList(Parcel in) {
        // The count is read before the items, matching writeToParcel; an empty list is just a
        // zero.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // Each item is rebuilt through ErrorInfo's Creator, which reads the code and then the
            // message.
            add(in.<ErrorInfo>readParcelable(ErrorInfo.class.getClassLoader()));
        }
    }

    public ErrorInfoList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Only nested objects are kept, because ErrorInfo's SOAP constructor reads named
                // properties from an object.
                if (property instanceof SoapObject) {
                    add(new ErrorInfo((SoapObject) property));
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
        info.name = "ErrorInfo";
        info.type = ErrorInfo.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The count must precede the items for the Parcel constructor to read them back.
        dest.writeInt(size());
        for (ErrorInfo item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
