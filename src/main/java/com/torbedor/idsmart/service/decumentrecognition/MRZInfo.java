package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.service.StringList;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Information containing MRZ results
 *
 */
class MRZInfo implements KvmSerializable, Parcelable {

    // Debug
    static final String TAG = MRZInfo.class.getSimpleName();

    // Birth date from the MRZ
    private String mBirthDate;

    // Lines from the MRZ with a check digit info
    private CheckDigitResultList mCheckDigitResults;

    // Document code from the MRZ
    private MrzDocumentCode mCode = MrzDocumentCode.Unknown;

    // Code1 value
    private int mCode1;

    // Code2 value
    private int mCode2;

    // Document number from the MRZ
    private String mDocumentNumber;

    // Document number with fillers from the MRZ
    private String mDocumentNumberWithFillers;

    // Expiration date from the MRZ
    private String mExpirationDate;

    // First name from the MRZ
    private String mFirstName;

    // Issuer from the MRZ
    private String mIssuingCountry;

    // Last name from the MRZ
    private String mLastName;

    // Middle name from the MRZ
    private String mMiddleName;

    // The full MRZ
    private String mMrzFull;

    // Lines from the MRZ
    private StringList mMrzLines;

    // Nationality from the MRZ
    private String mNationality;

    // Sex from the MRZ
    private MrzSex mSex = MrzSex.Unspecified;

    /**
     * Creates an empty MRZ info object
     *
     */
    public MRZInfo() {
    }

    /**
     * Parcelable constructor
     *
     * @param in the parcel source

     */
    public MRZInfo(Parcel in) {
        mBirthDate = in.readString();
        mCheckDigitResults = in.readParcelable(CheckDigitResultList.class.getClassLoader());
        mCode = MrzDocumentCode.fromCode(in.readInt());
        mCode1 = in.readInt();
        mCode2 = in.readInt();
        mDocumentNumber = in.readString();
        mDocumentNumberWithFillers = in.readString();
        mExpirationDate = in.readString();
        mFirstName = in.readString();
        mIssuingCountry = in.readString();
        mLastName = in.readString();
        mMiddleName = in.readString();
        mMrzFull = in.readString();
        mMrzLines = in.readParcelable(StringList.class.getClassLoader());
        mNationality = in.readString();
        mSex = MrzSex.fromCode(in.readInt());
    }

    /**
     * Creates an MRZ info object based on a SOAP object
     *
     * @param soapObject the soap object
     */
    public MRZInfo(SoapObject soapObject) {
        if (null == soapObject)
            return;

        Object objValue;

        if (soapObject.hasProperty("BirthDate")) {
            objValue = soapObject.getProperty("BirthDate");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mBirthDate = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mBirthDate = (String) objValue;
            }
        }

        if (soapObject.hasProperty("CheckDigitResults")) {
            SoapObject j = (SoapObject) soapObject.getProperty("CheckDigitResults");
            mCheckDigitResults = new CheckDigitResultList(j);
        }

        if (soapObject.hasProperty("Code")) {
            objValue = soapObject.getProperty("Code");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mCode = MrzDocumentCode.fromCode(Integer.parseInt(j.toString()));
            }
        }

        if (soapObject.hasProperty("Code1")) {
            objValue = soapObject.getProperty("Code1");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mCode1 = Integer.parseInt(j.toString());
            } else if (objValue != null && objValue instanceof Number) {
                mCode1 = (Integer) objValue;
            }
        }

        if (soapObject.hasProperty("Code2")) {
            objValue = soapObject.getProperty("Code2");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mCode2 = Integer.parseInt(j.toString());
            } else if (objValue != null && objValue instanceof Number) {
                mCode2 = (Integer) objValue;
            }
        }

        if (soapObject.hasProperty("DocumentNumber")) {
            objValue = soapObject.getProperty("DocumentNumber");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mDocumentNumber = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mDocumentNumber = (String) objValue;
            }
        }

        if (soapObject.hasProperty("DocumentNumberWithFillers")) {
            objValue = soapObject.getProperty("DocumentNumberWithFillers");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mDocumentNumberWithFillers = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mDocumentNumberWithFillers = (String) objValue;
            }
        }

        if (soapObject.hasProperty("ExpirationDate")) {
            objValue = soapObject.getProperty("ExpirationDate");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mExpirationDate = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mExpirationDate = (String) objValue;
            }
        }

        if (soapObject.hasProperty("FirstName")) {
            objValue = soapObject.getProperty("FirstName");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mFirstName = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mFirstName = (String) objValue;
            }
        }

        if (soapObject.hasProperty("IssuingCountry")) {
            objValue = soapObject.getProperty("IssuingCountry");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mIssuingCountry = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mIssuingCountry = (String) objValue;
            }
        }

        if (soapObject.hasProperty("LastName")) {
            objValue = soapObject.getProperty("LastName");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mLastName = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mLastName = (String) objValue;
            }
        }

        if (soapObject.hasProperty("MiddleName")) {
            objValue = soapObject.getProperty("MiddleName");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mMiddleName = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mMiddleName = (String) objValue;
            }
        }

        if (soapObject.hasProperty("MrzFull")) {
            objValue = soapObject.getProperty("MrzFull");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mMrzFull = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mMrzFull = (String) objValue;
            }
        }

        if (soapObject.hasProperty("MrzLines")) {
            SoapObject j = (SoapObject) soapObject.getProperty("MrzLines");
            mMrzLines = new StringList(j);
        }

        if (soapObject.hasProperty("Nationality")) {
            objValue = soapObject.getProperty("Nationality");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mNationality = j.toString();
            } else if (objValue != null && objValue instanceof String) {
                mNationality = (String) objValue;
            }
        }

        if (soapObject.hasProperty("Sex")) {
            objValue = soapObject.getProperty("Sex");
            if (objValue != null && objValue.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) objValue;
                mSex = MrzSex.fromCode(Integer.parseInt(j.toString()));
            }
        }
    }

    /**
     * Extracts a birth date from the MRZ
     *
     * @return the birth date from the MRZ
     */
    public String getBirthDate() {
        return mBirthDate;
    }

    /**
     * Extracts check digit info from the MRZ
     *
     * @return the check digit info from the MRZ
     */
    public CheckDigitResultList getCheckDigitResults() {
        return mCheckDigitResults;
    }

    /**
     * Gets a document code from the MRZ
     *
     * @return the document code
     */
    public MrzDocumentCode getCode() {
        return mCode;
    }

    /**
     * Gets the code1 value
     *
     * @return the code1 value
     */
    public int getCode1() {
        return mCode1;
    }

    /**
     * Gets the code2 value
     *
     * @return the code2 value
     */
    public int getCode2() {
        return mCode2;
    }

    /**
     * Extracts a document number from the MRZ
     *
     * @return the document number from the MRZ
     */
    public String getDocumentNumber() {
        return mDocumentNumber;
    }

    /**
     * Extracts a document number with fillers from the MRZ
     *
     * @return the document number with fillers from the MRZ
     */
    public String getDocumentNumberWithFillers() {
        return mDocumentNumberWithFillers;
    }
    /**
     * Extracts an expiration date from the MRZ
     *
     * @return the expiration date from the MRZ
     */
    public String getExpirationDate() {
        return mExpirationDate;
    }

    /**
     * Extracts a first name from the MRZ
     *
     * @return the first name from the MRZ
     */
    public String getFirstName() {
        return mFirstName;
    }

    /**
     * Extracts an issuer from the MRZ
     *
     * @return the issuer from the MRZ
     */
    public String getIssuingCountry() {
        return mIssuingCountry;
    }

    /**
     * Extracts a last name from the MRZ
     *
     * @return the last name from the MRZ
     */
    public String getLastName() {
        return mLastName;
    }

    /**
     * Extracts a middle name from the MRZ
     *
     * @return the middle name from the MRZ
     */
    public String getMiddleName() {
        return mMiddleName;
    }

    /**
     * Extracts the full MRZ
     *
     * @return the full MRZ
     */
    public String getMrzFull() {
        return mMrzFull;
    }

    /**
     * Extracts lines from the MRZ
     *
     * @return the lines from the MRZ
     */
    public List<String> getMrzLines() {
        return mMrzLines;
    }

    /**
     * Extracts a nationality from the MRZ
     *
     * @return the nationality from the MRZ
     */
    public String getNationality() {
        return mNationality;
    }

    /**
     * Extracts a sex from the MRZ
     *
     * @return the sex from the MRZ
     */
    public MrzSex getSex() {
        return mSex;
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
                objReturn = mBirthDate;
                break;
            case 1:
                objReturn = mCheckDigitResults;
                break;
            case 2:
                objReturn = mCode.getCode();
                break;
            case 3:
                objReturn = mCode1;
                break;
            case 4:
                objReturn = mCode2;
                break;
            case 5:
                objReturn = mDocumentNumber;
                break;
            case 6:
                objReturn = mDocumentNumberWithFillers;
                break;
            case 7:
                objReturn = mExpirationDate;
                break;
            case 8:
                objReturn = mFirstName;
                break;
            case 9:
                objReturn = mIssuingCountry;
                break;
            case 10:
                objReturn = mLastName;
                break;
            case 11:
                objReturn = mMiddleName;
                break;
            case 12:
                objReturn = mMrzFull;
                break;
            case 13:
                objReturn = mMrzLines;
                break;
            case 14:
                objReturn = mNationality;
                break;
            case 15:
                objReturn = mSex.getCode();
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
        return 16;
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
                paramInfo.name = "BirthDate";
                break;
            }
            case 1: {
                paramInfo.type = PropertyInfo.VECTOR_CLASS;
                paramInfo.name = "CheckDigitResults";
                break;
            }
            case 2: {
                paramInfo.type = PropertyInfo.INTEGER_CLASS;
                paramInfo.name = "Code";
                break;
            }
            case 3: {
                paramInfo.type = PropertyInfo.INTEGER_CLASS;
                paramInfo.name = "Code1";
                break;
            }
            case 4: {
                paramInfo.type = PropertyInfo.INTEGER_CLASS;
                paramInfo.name = "Code2";
                break;
            }
            case 5: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "DocumentNumber";
                break;
            }
            case 6: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "DocumentNumberWithFillers";
                break;
            }
            case 7: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "ExpirationDate";
                break;
            }
            case 8: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "FirstName";
                break;
            }
            case 9: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "IssuingCountry";
                break;
            }
            case 10: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "LastName";
                break;
            }
            case 11: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "MiddleName";
                break;
            }
            case 12: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "MrzFull";
                break;
            }
            case 13: {
                paramInfo.type = PropertyInfo.VECTOR_CLASS;
                paramInfo.name = "MrzLines";
                break;
            }
            case 14: {
                paramInfo.type = PropertyInfo.STRING_CLASS;
                paramInfo.name = "Nationality";
                break;
            }
            case 15: {
                paramInfo.type = PropertyInfo.INTEGER_CLASS;
                paramInfo.name = "Sex";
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
     * Returns the types of special objects that are contained in an MRZInfo.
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
        dest.writeString(mBirthDate);
        dest.writeParcelable(mCheckDigitResults, flags);
        dest.writeInt(mCode.getCode());
        dest.writeInt(mCode1);
        dest.writeInt(mCode2);
        dest.writeString(mDocumentNumber);
        dest.writeString(mDocumentNumberWithFillers);
        dest.writeString(mExpirationDate);
        dest.writeString(mFirstName);
        dest.writeString(mIssuingCountry);
        dest.writeString(mLastName);
        dest.writeString(mMiddleName);
        dest.writeString(mMrzFull);
        dest.writeParcelable(mMrzLines, flags);
        dest.writeString(mNationality);
        dest.writeInt(mSex.getCode());
    }

    /**
     * Require by {@link Parcelable} interface.
     */
    public static final Parcelable.Creator<MRZInfo> CREATOR = new Parcelable.Creator<MRZInfo>() {

        @Override
        public MRZInfo createFromParcel(Parcel in) {
            return new MRZInfo(in);
        }

        @Override
        public MRZInfo[] newArray(int size) {
            return new MRZInfo[size];
        }
    };
}
