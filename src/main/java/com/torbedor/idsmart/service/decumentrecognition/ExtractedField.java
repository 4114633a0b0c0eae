/*
 * Holds one field that document recognition extracted (its ID, data type, description, name,
 * quality, value, value data type and the source regions it was read from) and carries it across
 * three transports. A SOAP response is turned into an instance by the SoapObject constructor.
 * KvmSerializable exposes the eight properties by index for ksoap2, and Parcelable moves the same
 * data between Android components. getSource turns the first usable source region into a
 * FieldSource that pairs a source name with an android.graphics.Rect. The constructors and the
 * serializers are independent code paths, so a new property has to be added to each of them.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ExtractedField implements KvmSerializable, Parcelable {
    static final String TAG = ExtractedField.class.getSimpleName();

    /**
     * Parcelable factory; it rebuilds an instance through the Parcel constructor, which reads the
     * fields in the exact order writeToParcel wrote them.
     */
    public static final Creator<ExtractedField> CREATOR
        = new Creator<ExtractedField>() {
        public ExtractedField createFromParcel(Parcel in) {
            return new ExtractedField(in);
        }

        public ExtractedField[] newArray(int size) {
            return new ExtractedField[size];
        }
    };

    /**
     * Public name strings for the fields. ExtractedFieldList.getFieldByName compares its argument
     * with each field's Name using case-sensitive equals, so a name has to match exactly.
     */
    public static final String DOCUMENT_NUMBER = "DocumentNumber";
    public static final String DOCUMENT_NUMBER2 = "DocumentNumber2";
    public static final String DOCUMENT_NUMBER3 = "DocumentNumber3";
    public static final String ALIEN_NUMBER = "AlienNumber";
    public static final String FULL_NAME = "FullName";
    public static final String FIRST_NAME = "FirstName";
    public static final String MIDDLE_NAME = "MiddleName";
    public static final String LAST_NAME = "LastName";
    public static final String LAST_NAME_EXTENSION = "LastNameExtension";
    public static final String FIRST_TWO_INITIALS_OF_FIRST_NAME = "FirstTwoInitialsOfFirstNames";
    public static final String MOTHER_NAME = "MotherName";
    public static final String FATHER_NAME = "FatherName";
    public static final String PARENTS = "Parents";
    public static final String OCCUPATION = "Occupation";
    public static final String EMPLOYER = "Employer";
    public static final String TAX_NUMBER = "TaxNumber";
    public static final String HEALTH_CARD_NUMBER = "HealthCardNumber";
    public static final String CREDIT_CARD_NUMBER = "CreditCardNumber";
    public static final String CREDIT_CARD_TYPE = "CreditCardType";
    public static final String SEX = "Sex";
    public static final String NATIONALITY_CODE = "NationalityCode";
    public static final String NATIONALITY_NAME = "NationalityName";
    public static final String BIRTH_DATE = "BirthDate";
    public static final String BIRTH_PLACE = "BirthPlace";
    public static final String BIRTH_PLACE_CITY = "BirthPlaceCity";
    public static final String BIRTH_PLACE_STATE = "BirthPlaceState";
    public static final String BIRTH_PLACE_COUNTRY = "BirthPlaceCountry";
    public static final String REF_ADDRESS_FULL = "RefAddressFull";
    public static final String REF_ADDRESS_LINE_1 = "RefAddressLine1";
    public static final String REF_ADDRESS_LINE_2 = "RefAddressLine2";
    public static final String REF_ADDRESS_LINE_3 = "RefAddressLine3";
    public static final String REF_ADDRESS_LINE_4 = "RefAddressLine4";
    public static final String REF_ADDRESS_STATE = "RefAddressState";
    public static final String REF_ADDRESS_CITY = "RefAddressCity";
    public static final String REF_ADDRESS_DISTRICT = "RefAddressDistrict";
    public static final String REF_ADDRESS_POST_CODE_TYPE = "RefAddressPostcodeType";
    public static final String REF_ADDRESS_POST_CODE= "RefAddressPostCode";
    public static final String REF_ADDRESS_POSTCODE_PLUS_4= "RefAddressPostcodePlus4";
    public static final String REF_ADDRESS_COUNTRY = "RefAddressCountry";
    public static final String REF_ADDRESS_BUILDING_NAME = "RefAddressBuildingName";
    public static final String REF_ADDRESS_SUB_BUILDING_NAME = "RefAddressSubBuildingName";
    public static final String REF_ADDRESS_BUILDING_NUMBER = "RefAddressBuildingNumber";
    public static final String REF_ADDRESS_STREET = "RefAddressStreet";
    public static final String REF_ADDRESS_STREET_SUFFIX = "RefAddressStreetSuffix";
    public static final String REF_ADDRESS_THOROUGFARE = "RefAddressThoroughfare";
    public static final String REF_ADDRESS_THOROUGFARE_DESC = "RefAddressThoroughfareDesc";
    public static final String REF_ADDRESS_DEPENDENT_THOROUGFARE  = "RefAddressDependentThoroughfare";
    public static final String REF_ADDRESS_DEPENDENT_LOCALITY  = "RefAddressDependentLocality";
    public static final String REF_ADDRESS_DOUBLE_DEPENDENT_LOCALITY  = "RefAddressDoubleDependentLocality";
    public static final String REF_ADDRESS_DELIVERY_POINT_IDENTIFIER  = "RefAddressDeliveryPointIdentifier";
    public static final String EXPIRY_DATE = "ExpiryDate";
    public static final String FIRST_ISSUANCE_DATE = "FirstIssuanceDate";
    public static final String ISSUING_STATE_CODE = "IssuingStateCode";
    public static final String ISSUING_COUNTRY_CODE = "IssuingCountryCode";
    public static final String ISSUING_COUNTRY_NAME = "IssuingCountryName";
    public static final String ISSUING_AUTHORITY = "IssuingAuthority";
    public static final String REMARKS = "Remarks";
    public static final String ENDORSEMENTS = "Endorsements";
    public static final String DISTINGUISHING_MARKS = "DistinguishingMarks";
    public static final String DEPENDENTS = "Dependents";
    public static final String DONOR = "Donor";
    public static final String CONSTRAINTS = "Constraints";
    public static final String LICENSE_MARINE = "LicenseMarine";
    public static final String LICENCE_CATEGORY = "LicenseCategory";
    public static final String LICENCE_ISSUE = "LicenceIssue";
    public static final String PROVISIONAL_UNTIL = "ProvisionalUntil";
    public static final String SOCIAL_SECURITY_NUMBER = "SocialSecurityNumber";
    public static final String PERSONAL_NUMBER = "PersonalNumber";
    public static final String NATIONAL_INSURANCE_NUMBER = "NationalInsuranceNumber";
    public static final String NATIONAL_NUMBER = "NationalNumber";
    public static final String ISSUING_LOCATION = "IssuingLocation";
    public static final String TYPE_OF_VISA = "TypeOfVisa";
    public static final String PERIOD_OF_STAY = "PeriodOfStay";
    public static final String ABOVE_17 = "Above17";
    public static final String ABOVE_18 = "Above18";
    public static final String ABOVE_21 = "Above21";
    public static final String CREDIT_CARD_SECURITY_CODE = "CreditCardSecurityCode";
    public static final String HEIGHT = "Height";
    public static final String WEIGHT = "Weight";
    public static final String DAY_OF_BIRTH = "DayOfBirth";
    // end of section "Extracted Fields"

    // begin of section "Specific Extracted Fields"
    public static final String DECADE_DIGIT_OF_BIRTH = "DecadeDigitOfBirth";
    public static final String YEAR_DIGIT_OF_BIRTH = "YearDigitOfBirth";
    public static final String MONTH_OF_BIRTH = "MonthOfBirth";
    public static final String CHECK_DIGIT = "CheckDigits";
    public static final String WHOLE_DOCUMENT = "WholeDocument";
    public static final String STANDARD_SIZE = "StandardSize";
    public static final String POST_TOWN = "PostTown";
    // end of section "Specific Extracted Fields"

    // begin of section "Barcode Extracted Fields"
    public static final String BARCODE_2D_DATA = "2DBarcodeData";
    public static final String BARCODE_1D_DATA = "1DBarcodeData";
    // end of section "Barcode Extracted Fields"

    // begin of section "MRZ Barcode Fields"
    public static final String MRZ_BIRTH_DATE_CHECK_DIGIT = "BirthDateCheckDigit";
    public static final String MRZ_COMPOSITE_CHECK_DIGIT = "CompositeCheckDigit";
    public static final String MRZ_DOCUMENT_NUMBER_CHECK_DIGIT = "DocumentNumberCheckDigit";
    public static final String MRZ_EXPIRITY_CHECK_DIGIT = "ExpiryDateCheckDigit";
    public static final String MRZ_EXTRA_CHECK_DIGIT = "ExtraCheckDigit";
    public static final String MRZ_CODE_1 = "MRZCode1";
    public static final String MRZ_CODE_2 = "MRZCode2";
    public static final String MRZ_FULL = "MRZFull";
    public static final String MRZ_LINE1 = "MRZLine1";
    public static final String MRZ_LINE2 = "MRZLine2";
    public static final String MRZ_LINE3 = "MRZLine3";
    public static final String MRZ_DOCUMENT_TYPE = "MRZDocumentType";
    // end of section "MRZ Barcode Fields"

    // begin of section "Additional Extracted Fields"
    public static final String PORSTRAIT_PHOTO = "PortraitPhoto";
    public static final String ISSUE_DATE = "IssueDate";
    // end of section "Additional Extracted Fields"

    // begin of section "Special DLDV Fields"
    public static final String OBSERVATION_PAGE = "ObservationPage";
    public static final String LENS_DATA = "LensData";
    public static final String RACE = "Race";
    public static final String EYE_COLOR = "EyeColor";
    public static final String HAIR_COLOR = "HairColor";
    public static final String MARITAL_STATUS = "MaritalStatus";
    public static final String ADDRESS_LINE_5 = "AddressLine5";
    public static final String ADDRESS_LINE_6 = "AddressLine6";
    public static final String ADDRESS_LINE_7 = "AddressLine7";
    public static final String ADDRESS_FULL = "AddressFull";
    public static final String ADDRESS_LINE1 = "AddressLine1";
    public static final String ADDRESS_LINE_2 = "AddressLine2";
    public static final String ADDRESS_LINE_3 = "AddressLine3";
    public static final String ADDRESS_LINE_4 = "AddressLine4";
    public static final String ADDRESS_UNIT_NUMBER = "AddressUnitNumber";
    public static final String ADDRESS_BUILDING_NUMBER = "AddressBuildingNumber";
    public static final String ADDRESS_BUILDING_NAME = "AddressBuildingName";
    public static final String ADDRESS_SUB_BUILDING_NAME = "AddressSubBuildingName";
    public static final String ADDRESS_COUNTY = "AddressCountry";
    public static final String ADDRESS_STREET = "AddressStreet";
    public static final String ADDRESS_STREET_SUFFIX = "AddressStreetSuffix";
    public static final String ADDRESS_STREET_TYPE = "AddressStreetType";
    public static final String ADDRESS_CITY = "AddressCity";
    public static final String ADDRESS_DISTRICT = "AddressDistrict";
    public static final String ADDRESS_STATE = "AddressState";
    public static final String ADDRESS_POST_CODE = "AddressPostCode";
    public static final String ADDRESS_POST_CODE_PLUS_4 = "AddressPostcodePlus4";
    public static final String ABOVE_19 = "Above19";
    public static final String ARBITRARY_DIGIT = "ArbitraryDigit";
    // end of section "Special DLDV Extracted Fields"

    private String mExtractedFieldID;

    private String mFieldDataType;

    private String mFieldDescription;

    private String mName;

    /**
     * Starts as Low and stays Low when the SOAP object is null or has no Quality property.
     */
    private ExtractedFieldQuality mQuality = ExtractedFieldQuality.Low;

    private DocumentObjectSourceList mSources;

    /**
     * Declared as Object, but both constructors only ever store a String here, so after a parcel
     * round trip the value is always a String or null.
     */
    private Object mValue;

    private String mValueDataType;

    public ExtractedField() {
    }

    /**
     * The reads must follow the order in writeToParcel: ID, field data type, description, quality
     * code, name, value, value data type, sources. Quality comes before Name here, unlike the
     * KvmSerializable index order, and swapping any two reads would mix up the fields.
     */
    public ExtractedField(Parcel in) {
        mExtractedFieldID = in.readString();
        mFieldDataType = in.readString();
        mFieldDescription = in.readString();
        // The quality travels as its integer code and is mapped back through fromCode.
        mQuality = ExtractedFieldQuality.fromCode(in.readInt());
        mName = in.readString();
        // The value was written with toString(), so it comes back as a String whatever its type
        // was before.
        mValue = in.readString();
        mValueDataType = in.readString();
        // The sources list is read with its own class loader as a nested Parcelable and may come
        // back null if none was written.
        mSources = in.readParcelable(DocumentObjectSourceList.class.getClassLoader());
    }

    /**
     * Builds the field from a SOAP response object by reading each known property by name.
     * Properties that are absent leave their fields at the defaults: null for the strings and
     * sources, Low for quality.
     */
    public ExtractedField(SoapObject soapObject) {

        // A null input gives an empty field rather than an exception.
        if(soapObject == null){
            return;
        }

        Object property = null;

        if (soapObject.hasProperty("ExtractedFieldID")) {
            property = soapObject.getProperty("ExtractedFieldID");
            // The check is an exact class match on SoapPrimitive, whose text is taken with
            // toString(). A plain String is accepted as it is. Any other property type leaves the
            // field unset.
            if (null != property && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mExtractedFieldID = j.toString();
            } else if (null != property && property instanceof String) {
                mExtractedFieldID = (String) property;
            }
        }

        if (soapObject.hasProperty( "FieldDataType")) {
            property = soapObject.getProperty("FieldDataType");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mFieldDataType = j.toString();
            } else if (property != null && property instanceof String) {
                mFieldDataType = (String) property;
            }
        }

        if (soapObject.hasProperty( "FieldDescription")) {
            property = soapObject.getProperty( "FieldDescription");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mFieldDescription = j.toString();
            } else if (property != null && property instanceof String) {
                mFieldDescription = (String) property;
            }
        }

        if (soapObject.hasProperty( "Name")) {
            property = soapObject.getProperty( "Name");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mName = j.toString();
            } else if (property != null && property instanceof String) {
                mName = (String) property;
            }
        }

        if (soapObject.hasProperty( "Quality")) {
            property = soapObject.getProperty( "Quality");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                // Quality is only read from a SoapPrimitive. Its text must parse as an int, or
                // Integer.parseInt throws NumberFormatException. Codes other than 0, 1 and 2 give
                // a null quality.
                mQuality = ExtractedFieldQuality.fromCode(Integer.parseInt(j.toString()));
            }
        }

        if (soapObject.hasProperty( "Sources")) {
            // Expects Sources to be a nested SoapObject; the cast fails for any other property
            // type. The list constructor then parses the children.
            SoapObject sources = (SoapObject) soapObject.getProperty( "Sources");
            mSources = new DocumentObjectSourceList(sources);
        }

        if (soapObject.hasProperty( "Value")) {
            property = soapObject.getProperty( "Value");

            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mValue = j.toString();
            } else if (property != null && property instanceof String) {
                mValue = (String) property;
            } else {
                mValue = "";
            }
        }

        if (soapObject.hasProperty("ValueDataType")) {
            property = soapObject.getProperty( "ValueDataType");
            if (property != null && property.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) property;
                mValueDataType = j.toString();
            } else if (property != null && property instanceof String) {
                mValueDataType = (String) property;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    String getExtractedFieldID() {
        return mExtractedFieldID;
    }

    public String getFieldDataType() {
        return mFieldDataType;
    }

    String getFieldDescription() {
        return mFieldDescription;
    }

    public String getName() {
        return mName;
    }

    public ExtractedFieldQuality getQuality() {
        return mQuality;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes to it show up in this
     * field.
     */
    List<DocumentObjectSource> getSources() {
        return mSources;
    }

    /**
     * Picks one region to show for this field. It scans the sources in order and, within each
     * source, its rects in order, and takes the first rect whose width and height are both
     * non-zero. That rect is converted from x/y/width/height into left/top/right/bottom. It
     * returns null only when there are no sources at all.
     */
    public FieldSource getSource() {
        if (mSources != null && !mSources.isEmpty()) {
            for (DocumentObjectSource source : mSources) {
                List<Rect> rects = source.getRects();
                if (rects != null && !rects.isEmpty()) {
                    for (Rect srcRect : rects) {
                        if (srcRect.getWidth() != 0 && srcRect.getHeight() != 0) {
                            android.graphics.Rect rect = new android.graphics.Rect();
                            rect.left = srcRect.getX();
                            rect.top = srcRect.getY();
                            // Example: x=10, y=20, width=100, height=30 gives left 10, top 20,
                            // right 110, bottom 50.
                            rect.right = srcRect.getX() + srcRect.getWidth();
                            rect.bottom = srcRect.getY() + srcRect.getHeight();

                            return new FieldSource(source.getSourceName(), rect);
                        }
                    }
                }
            }

            // No source has a non-empty rect: fall back to the first source with an empty rect
            DocumentObjectSource source = mSources.get(0);
            return new FieldSource(source.getSourceName(), new android.graphics.Rect());
        }
        return null;
    }

    public Object getValue() {
        return mValue;
    }

    String getValueDataType() {
        return mValueDataType;
    }

    /**
     * Index order for ksoap2: 0 ID, 1 field data type, 2 description, 3 name, 4 quality, 5
     * sources, 6 value, 7 value data type. This must stay in step with getPropertyInfo and
     * getPropertyCount.
     */
    public Object getProperty(int arg0) {
        Object retVal = null;

        switch (arg0) {

            case 0:
                retVal = mExtractedFieldID;
                break;

            case 1:
                retVal = mFieldDataType;
                break;

            case 2:
                retVal = mFieldDescription;
                break;

            case 3:
                retVal = mName;
                break;

            case 4:
                // Quality is exposed as its integer code (0, 1 or 2) to match INTEGER_CLASS in
                // getPropertyInfo.
                retVal = mQuality.getCode();
                break;

            case 5:
                retVal = mSources;
                break;

            case 6:
                retVal = mValue;
                break;

            case 7:
                retVal = mValueDataType;
                break;

            // An index outside 0 to 7 yields null.
            default:
                break;

        }

        return retVal;
    }

    /**
     * The count covers indices 0 to 7 in getProperty and getPropertyInfo.
     */
    public int getPropertyCount() {
        return 8;
    }

    /**
     * Fills in the name and type of the property at the given index so that ksoap2 can serialize
     * the value returned by getProperty at that same index. The element names match the ones the
     * SoapObject constructor reads.
     */
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        switch (arg0) {
            case 0:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "ExtractedFieldID";
                break;

            case 1:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "FieldDataType";
                break;

            case 2:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "FieldDescription";
                break;

            case 3:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "Name";
                break;

            case 4:
                arg2.type = PropertyInfo.INTEGER_CLASS;
                arg2.name = "Quality";
                break;

            case 5:
                // Sources is described as a vector, since DocumentObjectSourceList is handed over
                // as a List.
                arg2.type = PropertyInfo.VECTOR_CLASS;
                arg2.name = "Sources";
                break;

            case 6:
                // Value is typed as a generic object because mValue is declared as Object.
                arg2.type = PropertyInfo.OBJECT_CLASS;
                arg2.name = "Value";
                break;

            case 7:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "ValueDataType";
                break;

            default:
                // For an unknown index the PropertyInfo is left untouched and only an error is
                // logged.
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back. Quality is written as
     * its code, and the value is flattened to a String.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mExtractedFieldID);
        dest.writeString(mFieldDataType);
        dest.writeString(mFieldDescription);
        dest.writeInt(mQuality.getCode());
        dest.writeString(mName);
        // A null value is written as a null string and reads back as null.
        dest.writeString(mValue != null ? mValue.toString() : null);
        dest.writeString(mValueDataType);
        // The sources list is written as a nested Parcelable with the same flags.
        dest.writeParcelable(mSources, flags);
    }
}
