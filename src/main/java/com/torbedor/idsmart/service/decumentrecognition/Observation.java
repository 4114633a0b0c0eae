/*
 * Holds one observation reported by the document recognition SOAP service: a description, a name,
 * an identifier and a severity. An instance comes from one of three places: a SoapObject response
 * read field by field, a Parcel read back in the same order writeToParcel writes, or the empty
 * constructor. For SOAP output, ksoap2 walks the KvmSerializable methods, so getPropertyCount,
 * getPropertyInfo and getProperty must agree on the same four indices and names. Severity travels
 * as its integer code both in SOAP and in parcels.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

class Observation implements KvmSerializable, Parcelable {
    static final String TAG = Observation.class.getSimpleName();

    private String mDescription;
    private String mName;
    private String mObservationID;
    /**
     * Defaults to Information, and keeps that value when a SOAP response has no usable Severity
     * element.
     */
    private ObservationSeverity mSeverity = ObservationSeverity.Information;

    public Observation() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering only one side
     * assigns values to the wrong fields. Severity is rebuilt from its int code.
     */
    public Observation(Parcel in) {
        mDescription = in.readString();
        mName = in.readString();
        mObservationID = in.readString();
        mSeverity = ObservationSeverity.fromCode(in.readInt());
    }

    /**
     * Construct Observation from SOAP object
     */
    public Observation(SoapObject soapObject) {
        // A null SoapObject gives an Observation with null strings and Information severity. Each
        // property is read only if present: a SoapPrimitive is taken through toString, a plain
        // String is taken as is, and any other value leaves the field untouched.
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("Description")) {
                property = soapObject.getProperty("Description");
                // Uses class equality, not instanceof, so only exact SoapPrimitive instances take
                // this branch.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mDescription = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mDescription = (String)property;
                }
            }

            if (soapObject.hasProperty("Name")) {
                property = soapObject.getProperty("Name");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mName = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mName = (String)property;
                }
            }

            if (soapObject.hasProperty("ObservationID")) {
                property = soapObject.getProperty("ObservationID");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mObservationID = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mObservationID = (String)property;
                }
            }

            if (soapObject.hasProperty("Severity")) {
                property = soapObject.getProperty("Severity");
                // The severity text is parsed as an int and mapped by its code, so "2" becomes
                // Error. Text that isn't an integer makes parseInt throw NumberFormatException,
                // and fromCode returns null for a code outside 0 to 2.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mSeverity = ObservationSeverity.fromCode(Integer.parseInt(primitive.toString()));
                }
            }
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public String getName() {
        return mName;
    }

    public String getObservationID() {
        return mObservationID;
    }

    public ObservationSeverity getSeverity() {
        return mSeverity;
    }

    @Override
    public Object getProperty(int i) {
        Object result = null;

        switch (i) {
            case 0:
                result = mDescription;
                break;
            case 1:
                result = mName;
                break;
            case 2:
                result = mObservationID;
                break;
            case 3:
                result = mSeverity.getCode();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indices handled by getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Description";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Name";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ObservationID";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Severity";
                break;

            // An unknown index only logs an error and leaves propertyInfo unchanged.
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<Observation> CREATOR = new Parcelable.Creator<Observation>() {
        @Override
        public Observation createFromParcel(Parcel parcel) {
            return new Observation(parcel);
        }

        @Override
        public Observation[] newArray(int i) {
            return new Observation[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mDescription);
        parcel.writeString(mName);
        parcel.writeString(mObservationID);
        // Severity is written as its int code so the Parcel constructor can map it back with
        // fromCode.
        parcel.writeInt(mSeverity.getCode());
    }
}
