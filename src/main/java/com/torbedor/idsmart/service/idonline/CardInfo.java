/*
 * Holds four string fields from a SOAP response (address, authorisation, CV2 and postcode) and
 * moves them between ksoap2 and Android parcels. The SoapObject constructor copies each named
 * element that arrives as a SoapPrimitive or a String. The KvmSerializable methods expose the same
 * fields at indices 0 to 3 under those element names. writeToParcel and the Parcel constructor
 * share one field order, which CREATOR uses to rebuild the object.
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

/**
 * @exclude
 */
class CardInfo implements KvmSerializable, Parcelable {

    static final String TAG = CardInfo.class.getSimpleName();
    /**
     * Delegates to the Parcel constructor; newArray returns an array of the requested size with
     * null slots.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {

        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
    /**
     * Every field is a string that stays null until a constructor sets it.
     */
    private String address;
    private String authorisation;
    private String cV2;
    private String postcode;

    /**
     * Creates an instance with all four fields null.
     */
    public CardInfo() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; the two methods must change
     * together.
     */
    public CardInfo(Parcel in) {
        address = in.readString();
        authorisation = in.readString();
        cV2 = in.readString();
        postcode = in.readString();
    }

    /**
     * A null soapObject leaves all fields null. A missing element, a null value or a value that is
     * neither a SoapPrimitive nor a String leaves its field null.
     */
    public CardInfo(SoapObject soapObject) {
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("Address")) {
                property = soapObject.getProperty("Address");
                // Only an object whose class is exactly SoapPrimitive is read here, through
                // toString, which gives the element's text.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    address = primitive.toString();
                } else if (property != null && property instanceof String) {
                    address = (String) property;
                }
            }
            if (soapObject.hasProperty("Authorisation")) {
                property = soapObject.getProperty("Authorisation");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    authorisation = primitive.toString();
                } else if (property != null && property instanceof String) {
                    authorisation = (String) property;
                }
            }
            if (soapObject.hasProperty("CV2")) {
                property = soapObject.getProperty("CV2");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    cV2 = primitive.toString();
                } else if (property != null && property instanceof String) {
                    cV2 = (String) property;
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
     * Index order matches getPropertyInfo; any index outside 0 to 3 returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return address;
            case 1:
                return authorisation;
            case 2:
                return cV2;
            case 3:
                return postcode;
        }
        return null;
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo.
     */
    @Override
    public int getPropertyCount() {
        return 4;
    }

    /**
     * Names each index with the element name the SoapObject constructor reads, typed as a string;
     * unknown indices only log an error.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Authorisation";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CV2";
                break;
            case 3:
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same field order as the Parcel constructor; null fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(authorisation);
        dest.writeString(cV2);
        dest.writeString(postcode);
    }

    public String getAddress() {
        return address;
    }

    public String getAuthorisation() {
        return authorisation;
    }

    public String getcV2() {
        return cV2;
    }

    public String getPostcode() {
        return postcode;
    }

}
