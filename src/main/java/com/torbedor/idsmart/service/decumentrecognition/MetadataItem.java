package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Metadata item with a key and a value
 *
 */
public class MetadataItem implements KvmSerializable, Parcelable {

    // Debug
    static final String TAG = MetadataItem.class.getSimpleName();

    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface";

    /**
     * Require by {@link Parcelable} interface.
     */
    public static final Parcelable.Creator<MetadataItem> CREATOR = new Parcelable.Creator<MetadataItem>() {

        @Override
        public MetadataItem createFromParcel(Parcel in) {
            return new MetadataItem(in);
        }

        @Override
        public MetadataItem[] newArray(int size) {
            return new MetadataItem[size];
        }
    };

    // Metadata item key
    private String mKey;

    // Metadata item value
    private String mValue;

    /**
     * Metadata item keys (in)
     */
    public static final String RETURN_REFERENCE_IMAGES = "ReturnReferenceImages";

    /**
     * Metadata item keys (out)
     */
    public static final String ULTRA_VIOLET_REFERENCE_IMAGE = "UltravioletARefImage";
    public static final String NEAR_INFRARED_REFERENCE_IMAGE = "NearInfraredRefImage";
    public static final String WHITE_REFERENCE_IMAGE = "WhiteRefImage";

    /**
     * Constructor of metadata item.
     */
    public MetadataItem(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    public MetadataItem(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    /**
     * Creates a metadata item based on SOAP object.
     *
     * @param soapObject The SOAP object.
     */
    public MetadataItem(SoapObject soapObject) {
        if (null == soapObject)
            return;

        Object objValue;

        if (soapObject.hasProperty("Key")) {
            objValue = soapObject.getProperty("Key");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mKey = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mKey = (String) objValue;
            }
        }

        if (soapObject.hasProperty("Value")) {
            objValue = soapObject.getProperty("Value");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mValue = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mValue = (String) objValue;
            }
        }
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Extracts values from a class (serialization)
     *
     * @param paramNumber the index of the parameter
     *
     * @return the parameter
     */
    @Override
    public Object getProperty(int paramNumber) {
        Object objReturn = null;
        switch (paramNumber) {
            case 0:
                objReturn = mKey;
                break;
            case 1:
                objReturn = mValue;
                break;
        }
        return objReturn;
    }

    /**
     * Extracts number of properties from a class (serialization)
     *
     * @return the number of properties
     */
    @Override
    public int getPropertyCount() {
        return 2;
    }

    /**
     * Extracts a name of the parameter from a class (serialization)
     *
     * @param paramNumber the index of the parameter
     * @param table a table with all parameters
     * @param paramInfo a name of the parameter
     */
    @Override
    public void getPropertyInfo(int paramNumber, Hashtable table, PropertyInfo paramInfo) {
        switch (paramNumber) {
            case 0: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.namespace = NAMESPACE;
                paramInfo.name = "Key";
                break;
            }
            case 1: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.namespace = NAMESPACE;
                paramInfo.name = "Value";
                break;
            }
            default: {
                Log.e(TAG, "Trying to read unknown property");
            }
        }
    }

    /**
     * Sets values for a class (serialization); ignored
     *
     * @param paramNumber the index of the parameter
     * @param obj a value for the parameter
     */
    @Override
    public void setProperty(int paramNumber, Object obj) {
    }

    /**
     * Returns the types of special objects that are contained in an MetadataItem.
     *
     * @return zero
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Require by {@link Parcelable} interface.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
    }
}
