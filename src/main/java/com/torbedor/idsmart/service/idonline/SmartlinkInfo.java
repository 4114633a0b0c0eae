/*
 * Carries one record, an AddressLabel plus eight string fields, between a SOAP reply, the ksoap2
 * serializer and Android parcels. The SoapObject constructor pulls each field by key name.
 * getProperty and getPropertyInfo expose the same nine values by index 0 to 8. writeToParcel and
 * the Parcel constructor move the record through a Parcel. The two date-like fields are kept as
 * raw text and parsed into Date only when their getters run. The parcel write and read order must
 * match, and so must the two index switches.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SmartlinkInfo implements KvmSerializable, Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SmartlinkInfo> CREATOR = new Parcelable.Creator<SmartlinkInfo>() {

        public SmartlinkInfo createFromParcel(Parcel in) {
            return new SmartlinkInfo(in);
        }

        public SmartlinkInfo[] newArray(int size) {
            return new SmartlinkInfo[size];
        }
    };

    /**
     * Log tag used when getPropertyInfo is asked for an unknown index.
     */
    static final String TAG = SmartlinkInfo.class.getSimpleName();
    private AddressLabel address;
    /**
     * Kept as the raw reply text so it passes through parcels and serialization unchanged.
     * getDateOfBirth parses it on every call.
     */
    private String dOB;
    private String forename;
    private String linkSource;
    private String middle;
    /**
     * Raw text as well; getRecency parses it into a Date on each call.
     */
    private String recency;
    private String residency;
    private String surname;
    private String title;

    /**
     * Package-private. It leaves every field null until something assigns them.
     */
    SmartlinkInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel entries carry no names,
     * so swapping two reads would silently move one string into another field, such as forename
     * into dOB.
     */
    public SmartlinkInfo(Parcel in) {
        // Passes AddressLabel's class loader so the nested parcelable can be resolved. A null
        // address written by writeToParcel comes back as null.
        address = in.readParcelable(AddressLabel.class.getClassLoader());
        dOB = in.readString();
        forename = in.readString();
        linkSource = in.readString();
        middle = in.readString();
        recency = in.readString();
        residency = in.readString();
        surname = in.readString();
        title = in.readString();
    }

    /**
     * A null reply leaves every field null, and any key absent from the reply leaves its field
     * null.
     */
    public SmartlinkInfo(SoapObject result) {
        if (result != null) {
            if (result.hasProperty("Address")) {
                // The cast assumes Address arrives as a nested SoapObject; any other non-null type
                // throws ClassCastException. A present but null value is handed to AddressLabel as
                // null.
                SoapObject newResult = (SoapObject) result.getProperty("Address");
                address = new AddressLabel(newResult);
            }
            if (result.hasProperty("DOB")) {
                Object property = result.getProperty("DOB");
                // Text fields take the string form of an exact SoapPrimitive, or a plain String as
                // is. Any other type leaves the field null.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    dOB = j.toString();
                } else if (property != null && property instanceof String) {
                    dOB = (String) property;
                }
            }
            if (result.hasProperty("Forename")) {
                Object property = result.getProperty("Forename");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    forename = j.toString();
                } else if (property != null && property instanceof String) {
                    forename = (String) property;
                }
            }
            if (result.hasProperty("LinkSource")) {
                Object property = result.getProperty("LinkSource");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    linkSource = j.toString();
                } else if (property != null && property instanceof String) {
                    linkSource = (String) property;
                }
            }
            if (result.hasProperty("Middle")) {
                Object property = result.getProperty("Middle");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    middle = j.toString();
                } else if (property != null && property instanceof String) {
                    middle = (String) property;
                }
            }
            if (result.hasProperty("Recency")) {
                Object property = result.getProperty("Recency");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    recency = j.toString();
                } else if (property != null && property instanceof String) {
                    recency = (String) property;
                }
            }
            if (result.hasProperty("Residency")) {
                Object property = result.getProperty("Residency");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    residency = j.toString();
                } else if (property != null && property instanceof String) {
                    residency = (String) property;
                }
            }
            if (result.hasProperty("Surname")) {
                Object property = result.getProperty("Surname");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    surname = j.toString();
                } else if (property != null && property instanceof String) {
                    surname = (String) property;
                }
            }
            if (result.hasProperty("Title")) {
                Object property = result.getProperty("Title");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) property;
                    title = j.toString();
                } else if (property != null && property instanceof String) {
                    title = (String) property;
                }
            }
        }
    }

    /**
     * Returns the value at the given index in the order shared with getPropertyInfo: 0 is the
     * AddressLabel, 1 to 8 are the strings from dOB to title. Any other index gives null.
     */
    public Object getProperty(int index) {
        Object property;

        switch (index) {
            case 0:
                property = address;
                break;
            case 1:
                property = dOB;
                break;
            case 2:
                property = forename;
                break;
            case 3:
                property = linkSource;
                break;
            case 4:
                property = middle;
                break;
            case 5:
                property = recency;
                break;
            case 6:
                property = residency;
                break;
            case 7:
                property = surname;
                break;
            case 8:
                property = title;
                break;
            default:
                property = null;
        }
        return property;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in both switches, nine here, since callers walk indexes 0
        // to count minus 1.
        return 9;
    }

    /**
     * Ignores both arguments, so values come only from the two constructors.
     */
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Sets type and name only. Unlike ServiceDetails, no namespace is assigned, so info.namespace
     * keeps whatever the caller supplied. Index 0 declares AddressLabel.class as its type rather
     * than a primitive class, and an unknown index only logs an error.
     */
    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable hashTable, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = AddressLabel.class;
                info.name = "Address";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DOB";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Forename";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "LinkSource";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Middle";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Recency";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Residency";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Surname";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Title";
                break;
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order defines the parcel layout that the Parcel constructor reads back. Address goes
     * first as a nested parcelable, then the eight strings in field order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(address, flags);
        dest.writeString(dOB);
        dest.writeString(forename);
        dest.writeString(linkSource);
        dest.writeString(middle);
        dest.writeString(recency);
        dest.writeString(residency);
        dest.writeString(surname);
        dest.writeString(title);
    }

    public AddressLabel getAddress() {
        return address;
    }

    /**
     * Parses the stored text through StringUtils.parseDateString on every call, so the result,
     * including for a null or unparseable dOB, is whatever that helper returns.
     */
    public Date getDateOfBirth() {
        return StringUtils.parseDateString(dOB);
    }

    public String getFirstName() {
        return forename;
    }

    public String getLinkSource() {
        return linkSource;
    }

    /**
     * @return the Middle Name
     */
    public String getMiddleName() {
        return middle;
    }

    /**
     * Same on-demand parsing as getDateOfBirth, applied to the stored recency text.
     */
    public Date getRecency() {
        return StringUtils.parseDateString(recency);
    }

    public String getResidency() {
        return residency;
    }

    /**
     * @return the surname
     */
    public String getLastName() {
        return surname;
    }

    public String getTitle() {
        return title;
    }
}
