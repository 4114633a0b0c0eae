/*
 * Holds four boolean flags plus a bank name and branch details from a SOAP response, and moves
 * them between ksoap2 and Android parcels. The SoapObject constructor fills each field from its
 * named element and turns SoapPrimitive text into a boolean where the field is a flag. The
 * KvmSerializable methods list the same six fields at indices 0 to 5, with matching names and
 * boolean or string types. writeToParcel and the Parcel constructor share one field order, sending
 * each flag as a single byte, so CREATOR can rebuild the object.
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
class BankAccountInfo implements KvmSerializable, Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<BankAccountInfo> CREATOR = new Parcelable.Creator<BankAccountInfo>() {

        @Override
        public BankAccountInfo createFromParcel(Parcel source) {
            return new BankAccountInfo(source);
        }

        @Override
        public BankAccountInfo[] newArray(int size) {
            return new BankAccountInfo[size];
        }
    };
    /**
     * Log tag used by getPropertyInfo when it is asked about an unknown index.
     */
    static final String TAG = BankAccountInfo.class.getSimpleName();
    /**
     * The flags start as false and the two strings as null, so a flag that is absent from the SOAP
     * response cannot be told apart from one sent as false.
     */
    private boolean bACSPayments;
    private boolean bankAccountValid;
    private String bankName;
    private String branchDetails;
    private boolean cHAPSPayments;
    private boolean fasterPayments;

    public BankAccountInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: two flag bytes, two strings, then two more flag
     * bytes. A flag is true only when its byte equals 1.
     */
    public BankAccountInfo(final Parcel in) {
        bACSPayments = in.readByte() == 1;
        bankAccountValid = in.readByte() == 1;
        bankName = in.readString();
        branchDetails = in.readString();
        cHAPSPayments = in.readByte() == 1;
        fasterPayments = in.readByte() == 1;
    }

    /**
     * A null soapObject leaves every flag false and both strings null.
     */
    public BankAccountInfo(SoapObject soapObject) {
        if (soapObject != null) {
            Object property;
            if (soapObject.hasProperty("BACSPayments")) {
                property = soapObject.getProperty("BACSPayments");
                // Only an object whose class is exactly SoapPrimitive is parsed here; any other
                // object falls through to the Boolean check.
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    // Boolean.parseBoolean returns true only for the text true in any letter case,
                    // so "True" gives true while "1" or "yes" give false.
                    bACSPayments = Boolean.parseBoolean(primitive.toString());
                } else if (property != null && property instanceof Boolean) {
                    bACSPayments = (java.lang.Boolean) property;
                }
            }
            if (soapObject.hasProperty("BankAccountValid")) {
                property = soapObject.getProperty("BankAccountValid");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    bankAccountValid = Boolean.parseBoolean(primitive.toString());
                } else if (property != null && property instanceof Boolean) {
                    bankAccountValid = (java.lang.Boolean) property;
                }
            }
            if (soapObject.hasProperty("BankName")) {
                property = soapObject.getProperty("BankName");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    // Text elements are stored unchanged, with no parsing.
                    bankName = primitive.toString();
                } else if (property != null && property instanceof String) {
                    bankName = (String) property;
                }
            }
            if (soapObject.hasProperty("BranchDetails")) {
                property = soapObject.getProperty("BranchDetails");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    branchDetails = primitive.toString();
                } else if (property != null && property instanceof String) {
                    branchDetails = (String) property;
                }
            }
            if (soapObject.hasProperty("CHAPSPayments")) {
                property = soapObject.getProperty("CHAPSPayments");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    cHAPSPayments = Boolean.parseBoolean(primitive.toString());
                } else if (property != null && property instanceof Boolean) {
                    cHAPSPayments = (java.lang.Boolean) property;
                }
            }
            if (soapObject.hasProperty("FasterPayments")) {
                property = soapObject.getProperty("FasterPayments");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) property;
                    fasterPayments = Boolean.parseBoolean(primitive.toString());
                } else if (property != null && property instanceof Boolean) {
                    fasterPayments = (java.lang.Boolean) property;
                }
            }
        }
    }

    /**
     * Flags come back boxed as Boolean objects because the return type is Object; an index outside
     * 0 to 5 returns null.
     */
    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return bACSPayments;
            case 1:
                return bankAccountValid;
            case 2:
                return bankName;
            case 3:
                return branchDetails;
            case 4:
                return cHAPSPayments;
            case 5:
                return fasterPayments;
        }
        return null;
    }

    /**
     * Must match the indices covered by getProperty and getPropertyInfo, since ksoap2 asks for
     * each index below this count.
     */
    @Override
    public int getPropertyCount() {
        return 6;
    }

    /**
     * Gives ksoap2 the element name and type for each index: the boolean type at indices 0, 1, 4
     * and 5 and the string type at 2 and 3, the same layout getProperty returns.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "BACSPayments";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "BankAccountValid";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BankName";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BranchDetails";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "CHAPSPayments";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "FasterPayments";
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
     * Writes each flag as byte 1 for true and 0 for false, placed between the strings in the order
     * the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(((byte) (bACSPayments ? 1 : 0)));
        dest.writeByte(((byte) (bankAccountValid ? 1 : 0)));
        dest.writeString(bankName);
        dest.writeString(branchDetails);
        dest.writeByte(((byte) (cHAPSPayments ? 1 : 0)));
        dest.writeByte(((byte) (fasterPayments ? 1 : 0)));
    }

    public boolean isBacsPayments() {
        return bACSPayments;
    }

    public boolean isBankAccountValid() {
        return bankAccountValid;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchDetails() {
        return branchDetails;
    }

    public boolean isChapsPayments() {
        return cHAPSPayments;
    }

    public boolean isFasterPayments() {
        return fasterPayments;
    }
}
