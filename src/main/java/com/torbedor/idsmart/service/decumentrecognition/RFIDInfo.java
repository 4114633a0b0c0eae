/*
 * Carries raw RFID chip data for the document recognition SOAP service as a single Base64
 * byte-array property named RFIDData. An outgoing instance is built from a file path and needs
 * prepare() to load the file bytes before serialization. An incoming instance decodes the Base64
 * text from a SoapObject. Only the file path crosses a Parcel, so after unparceling the bytes must
 * be loaded again with prepare().
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.torbedor.idsmart.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

class RFIDInfo implements KvmSerializable, Parcelable {
    static final String TAG = RFIDInfo.class.getSimpleName();

    /**
     * Null until prepare() reads the file or the SOAP constructor decodes the response.
     */
    private byte[] mData;
    private String mFilePath;

    public RFIDInfo(String filePath) {
        // A null path is rejected here, so every instance built from a path has a file to load.
        if (filePath == null) {
            throw new RuntimeException("Can't create RFIDInfo whichout data. FilePath is null");
        }
        mFilePath = filePath;
    }

    /**
     * Construct RFIDInfo from SOAP object
     */
    public RFIDInfo(SoapObject soapObject) {
        // The property is cast straight to SoapPrimitive and its text is Base64-decoded with
        // default flags. If RFIDData is absent, mData stays null.
        if (soapObject != null && soapObject.hasProperty("RFIDData")) {
            SoapPrimitive primitive = (SoapPrimitive)soapObject.getProperty("RFIDData");
            mData = Base64.decode(primitive.toString(), Base64.DEFAULT);
        }
    }

    public RFIDInfo(Parcel in) {
        // Only the path is parcelled, so mData is null here until prepare() runs.
        mFilePath = in.readString();
    }

    @Override
    public Object getProperty(int i) {
        Object result = null;

        switch (i) {
            case 0:
                result = mData;
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                // The MarshalBase64 byte-array type declares the data as a Base64 byte array
                // rather than a plain string.
                propertyInfo.type = MarshalBase64.BYTE_ARRAY_CLASS;
                propertyInfo.name = "RFIDData";
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    public static final Parcelable.Creator<RFIDInfo> CREATOR = new Parcelable.Creator<RFIDInfo>() {
        @Override
        public RFIDInfo createFromParcel(Parcel parcel) {
            return new RFIDInfo(parcel);
        }

        @Override
        public RFIDInfo[] newArray(int i) {
            return new RFIDInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mFilePath);
    }

    /**
     * Loads the whole file at mFilePath into mData. Call this before serializing, because
     * getProperty returns mData as it stands. A read failure is rethrown as a RuntimeException
     * that names the path. With no path, mData is left unchanged.
     */
    public void prepare() {
        try {
            if (mFilePath != null) {
                mData = IOUtils.readFileContent(new File(mFilePath));
            }
        } catch (IOException e) {
            throw new RuntimeException("Can't read RFID data from " + mFilePath, e);
        }
    }
}
