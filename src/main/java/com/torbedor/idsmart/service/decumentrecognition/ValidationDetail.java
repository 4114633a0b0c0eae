/*
 * Holds one validation check result returned by the document recognition SOAP service: names,
 * descriptive texts, a result code, a numeric score and a list of document object sources. An
 * instance is built from a SoapObject response field by field, or restored from a Parcel that must
 * be read in the order writeToParcel writes. Two SOAP element names differ from their field names,
 * both on input and on output: Description fills mSummary and Tip fills mAdvice. For SOAP output,
 * ksoap2 walks ten indexed properties whose order is shared by getPropertyCount, getPropertyInfo
 * and getProperty.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ValidationDetail implements KvmSerializable, Parcelable {

    private String mAdvice;
    private String mInformation;
    private String mName;
    /**
     * Defaults to Unknown, and keeps that value when the response has no Result element or it
     * isn't a SoapPrimitive.
     */
    private ValidationResult mResult = ValidationResult.Unknown;
    /**
     * Stays zero when the response carries no usable Score.
     */
    private double mScore;
    private String mSegmentName;
    private String mSource;
    /**
     * Null unless the response has a Sources element or a parcel restores one.
     */
    private DocumentObjectSourceList mSources;
    private String mSummary;
    private String mValidationID;

    public ValidationDetail() {

    }

    /**
     * The order here (summary, information, name, result code, score, segment name, source,
     * sources, advice, validation ID) must match writeToParcel exactly. It differs from the order
     * the fields are declared in, so both sides must change together.
     */
    public ValidationDetail(Parcel in) {
        mSummary = in.readString();
        mInformation = in.readString();
        mName = in.readString();
        mResult = ValidationResult.fromCode(in.readInt());
        mScore = in.readDouble();
        mSegmentName = in.readString();
        mSource = in.readString();
        mSources = in.readParcelable(DocumentObjectSourceList.class.getClassLoader());
        mAdvice = in.readString();
        mValidationID = in.readString();
    }

    /**
     * Construct ValidationDetail from SOAP object
     */
    public ValidationDetail(SoapObject soapObject) {
        // Null input leaves every string null, the score 0 and the result Unknown. Each element is
        // read only if present: SoapPrimitive text or a plain String is copied, and any other
        // value leaves the field as it was.
        if (soapObject != null) {
            Object property;
            // The SOAP element Description is stored as the summary.
            if (soapObject.hasProperty("Description")) {
                property = soapObject.getProperty("Description");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mSummary = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mSummary = (String)property;
                }
            }

            if (soapObject.hasProperty("Information")) {
                property = soapObject.getProperty("Information");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mInformation = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mInformation = (String)property;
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

            if (soapObject.hasProperty("Result")) {
                property = soapObject.getProperty("Result");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    // The result text is parsed as an int and mapped by ValidationResult.fromCode.
                    // Text that isn't an integer throws NumberFormatException.
                    mResult = ValidationResult.fromCode(Integer.parseInt(primitive.toString()));
                }
            }

            if (soapObject.hasProperty("Score")) {
                property = soapObject.getProperty("Score");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    // Score accepts both a primitive's text, so "0.85" is parsed to 0.85, and any
                    // Number, which is widened with doubleValue.
                    mScore = Double.parseDouble(primitive.toString());
                } else if (property != null && property instanceof Number) {
                    mScore = ((Number)property).doubleValue();
                }
            }

            if (soapObject.hasProperty("SegmentName")) {
                property = soapObject.getProperty("SegmentName");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mSegmentName = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mSegmentName = (String)property;
                }
            }

            if (soapObject.hasProperty("Source")) {
                property = soapObject.getProperty("Source");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mSource = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mSource = (String)property;
                }
            }

            if (soapObject.hasProperty("Sources")) {
                // Sources is cast straight to SoapObject and handed whole to
                // DocumentObjectSourceList, which builds the list from it.
                SoapObject sources = (SoapObject)soapObject.getProperty("Sources");
                mSources = new DocumentObjectSourceList(sources);
            }

            // The SOAP element Tip is stored as the advice.
            if (soapObject.hasProperty("Tip")) {
                property = soapObject.getProperty("Tip");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mAdvice = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mAdvice = (String)property;
                }
            }

            if (soapObject.hasProperty("ValidationID")) {
                property = soapObject.getProperty("ValidationID");
                if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive)property;
                    mValidationID = primitive.toString();
                } else if (property != null && property instanceof String) {
                    mValidationID = (String)property;
                }
            }
        }
    }

    public String getSummary() {
        return mSummary;
    }

    public String getInformation() {
        return mInformation;
    }

    public String getName() {
        return mName;
    }

    public ValidationResult getResult() {
        return mResult;
    }

    public double getScore() {
        return mScore;
    }

    public String getSegmentName() {
        return mSegmentName;
    }

    public String getSource() {
        return mSource;
    }

    public List<DocumentObjectSource> getSources() {
        // Returns the stored list itself, or null when no sources were read.
        return mSources;
    }

    public String getAdvice() {
        return mAdvice;
    }

    public String getValidationID() {
        return mValidationID;
    }

    @Override
    public Object getProperty(int i) {
        Object result = null;

        // Index order: 0 is Description (the summary), 1 Information, 2 Name, 3 Result as its int
        // code, 4 Score boxed as a Double, 5 SegmentName, 6 Source, 7 the Sources list, 8 Tip (the
        // advice) and 9 ValidationID. Any other index returns null.
        switch (i) {
            case 0:
                result = mSummary;
                break;
            case 1:
                result = mInformation;
                break;
            case 2:
                result = mName;
                break;
            case 3:
                result = mResult.getCode();
                break;
            case 4:
                result = mScore;
                break;
            case 5:
                result = mSegmentName;
                break;
            case 6:
                result = mSource;
                break;
            case 7:
                result = mSources;
                break;
            case 8:
                result = mAdvice;
                break;
            case 9:
                result = mValidationID;
                break;

        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the ten indices handled by getProperty and getPropertyInfo.
        return 10;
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
                propertyInfo.name = "Information";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Name";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "Result";
                break;
            case 4:
                propertyInfo.type = Double.class;
                propertyInfo.name = "Score";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SegmentName";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Source";
                break;
            case 7:
                // Sources is declared as a vector type, and the list itself is passed as the
                // value.
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "Sources";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                // The advice goes out under the element name Tip, matching what the SOAP
                // constructor reads.
                propertyInfo.name = "Tip";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ValidationID";
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mSummary);
        parcel.writeString(mInformation);
        parcel.writeString(mName);
        // The result travels as its int code and is mapped back with fromCode in the Parcel
        // constructor.
        parcel.writeInt(mResult.getCode());
        parcel.writeDouble(mScore);
        parcel.writeString(mSegmentName);
        parcel.writeString(mSource);
        // The sources list is written as a nested Parcelable, so reading it back goes through that
        // list's own creator.
        parcel.writeParcelable(mSources, i);
        parcel.writeString(mAdvice);
        parcel.writeString(mValidationID);
    }

    /**
     * Rebuilds a ValidationDetail through the Parcel constructor.
     */
    public static final Parcelable.Creator<ValidationDetail> CREATOR = new Parcelable.Creator<ValidationDetail>() {
        @Override
        public ValidationDetail createFromParcel(Parcel parcel) {
            return new ValidationDetail(parcel);
        }

        @Override
        public ValidationDetail[] newArray(int i) {
            return new ValidationDetail[i];
        }
    };
}
