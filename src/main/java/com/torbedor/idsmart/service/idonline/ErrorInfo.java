/*
 * Holds one error's code and message, filled either from a SOAP object's Code and Message
 * properties or from a Parcel. ksoap2 sees it as two string properties: index 0 is Code and any
 * other index is Message. writeToParcel writes the code and then the message, and the Parcel
 * constructor reads them in that same order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;

public class ErrorInfo implements KvmSerializable, Parcelable {

    private String code;
    private String message;

    public ErrorInfo(Parcel in) {
        // The code must be read before the message to match writeToParcel.
        code = in.readString();
        message = in.readString();
    }

    public ErrorInfo(SoapObject soapObject) {
        // A property that is absent or null leaves its field null; a present value is stored
        // through toString.
        if (soapObject.hasProperty("Code") && soapObject.getProperty("Code") != null) {
            code = soapObject.getProperty("Code").toString();
        }
        if (soapObject.hasProperty("Message") && soapObject.getProperty("Message") != null) {
            message = soapObject.getProperty("Message").toString();
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public Object getProperty(int index) {
        // Any index other than 0, for example 1 or 7, returns the message.
        return index == 0 ? code : message;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, org.ksoap2.serialization.PropertyInfo info) {
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        // The names match getProperty: 0 is Code and every other index is Message.
        info.name = index == 0 ? "Code" : "Message";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these two writes must match the Parcel constructor.
        dest.writeString(code);
        dest.writeString(message);
    }

    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in);
        }

        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };
}
