/*
 * Carries a seven-part postal label between a ksoap2 SOAP exchange and Android parcels. The
 * SoapObject constructor copies each named element it finds as a SoapPrimitive or a String into
 * one of seven string fields and leaves the rest null. The KvmSerializable methods expose the same
 * fields to ksoap2 at indices 0 to 6, under the element names the constructor reads. writeToParcel
 * and the Parcel constructor move the fields in one fixed order, which lets CREATOR rebuild the
 * label, and the getters return the stored strings unchanged.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AddressLabel implements KvmSerializable, Parcelable {

    /**
     * Log tag built from the simple class name; only getPropertyInfo uses it, when asked about an
     * index outside 0 to 6.
     */
    static final String TAG = AddressLabel.class.getSimpleName();

    /**
     * The five address lines, the DPS value and the postcode are strings that stay null until a
     * constructor sets them; nothing here trims or validates them.
     */
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String dPS;
    private String postcode;

    /**
     * Package-private, so only code in this package can create an empty label, with every field
     * null.
     */
    AddressLabel() {
    }

    /**
     * Reads seven strings in exactly the order writeToParcel writes them; changing the order or
     * the count in one method without the other shifts each later value into the wrong field.
     */
    public AddressLabel(final Parcel in) {
        address1 = in.readString();
        address2 = in.readString();
        address3 = in.readString();
        address4 = in.readString();
        address5 = in.readString();
        dPS = in.readString();
        postcode = in.readString();
    }

    /**
     * A null soapObject gives a label with all fields null rather than an error. Each element is
     * looked up by its wire name, and a missing element, a null value or a value of any other type
     * leaves its field null.
     */
    public AddressLabel(SoapObject soapObject) {
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("Address1")) {
                property = soapObject.getProperty("Address1");
                // The test uses exact class equality, so only a plain SoapPrimitive takes this
                // branch; its toString yields the element's text, which is stored as is.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address1 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address1 = (String) property;
                }
            }
            if (soapObject.hasProperty("Address2")) {
                property = soapObject.getProperty("Address2");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address2 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address2 = (String) property;
                }
            }
            if (soapObject.hasProperty("Address3")) {
                property = soapObject.getProperty("Address3");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address3 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address3 = (String) property;
                }
            }
            if (soapObject.hasProperty("Address4")) {
                property = soapObject.getProperty("Address4");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address4 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address4 = (String) property;
                }
            }
            if (soapObject.hasProperty("Address5")) {
                property = soapObject.getProperty("Address5");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address5 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address5 = (String) property;
                }
            }
            if (soapObject.hasProperty("DPS")) {
                property = soapObject.getProperty("DPS");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    dPS = primitive.toString();
                } else if (property != null && property instanceof String) {
                    dPS = (String) property;
                }
            }
            if (soapObject.hasProperty("Postcode")) {
                property = soapObject.getProperty("Postcode");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    postcode = primitive.toString();
                } else if (property != null && property instanceof String) {
                    postcode = (String) property;
                }
            }
        }
    }

    /**
     * ksoap2 fetches values by index when it serializes; each index must hold the field whose name
     * getPropertyInfo reports for the same index, and any other index returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return address1;
            case 1:
                return address2;
            case 2:
                return address3;
            case 3:
                return address4;
            case 4:
                return address5;
            case 5:
                return dPS;
            case 6:
                return postcode;
        }
        return null;
    }

    /**
     * Must equal the number of indices handled by getProperty and getPropertyInfo, because ksoap2
     * walks the indices from 0 up to this count minus one.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }

    /**
     * Describes one index to ksoap2 by setting the element name and the string type on the
     * caller's PropertyInfo; the names match the ones the SoapObject constructor looks up. An
     * unknown index logs an error and leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address1";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address2";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address3";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address4";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address5";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DPS";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Postcode";
                break;
            default: {
                Log.e(TAG, "Trying to read unknown property");
                break;
            }
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; Parcel.writeString accepts
     * null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(address3);
        dest.writeString(address4);
        dest.writeString(address5);
        dest.writeString(dPS);
        dest.writeString(postcode);
    }

    public String getAddressLine1() {
        return address1;
    }

    public String getAddressLine2() {
        return address2;
    }

    public String getAddressLine3() {
        return address3;
    }

    public String getAddressLine4() {
        return address4;
    }

    public String getAddressLine5() {
        return address5;
    }

    public String getDeliveryPointSuffix() {
        return dPS;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<AddressLabel> CREATOR = new Creator<AddressLabel>() {

        @Override
        public AddressLabel createFromParcel(Parcel source) {
            return new AddressLabel(source);
        }

        @Override
        public AddressLabel[] newArray(int size) {
            return new AddressLabel[size];
        }
    };
}
