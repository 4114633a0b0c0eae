/*
 * Holds the result of a document recognition call: boolean flags, strings, nested lists and info
 * objects covering the country, the document type, extracted fields, MRZ, RFID, output images and
 * validation. The SoapObject constructor fills each field by looking up a child element of the
 * SOAP reply by name. The getters then expose the fields, and prepare hands the request ID to the
 * output image list. The same fields are exposed to ksoap2 by index through getProperty and
 * getPropertyInfo, and copied across Android parcels by writeToParcel and the Parcel constructor,
 * which must read in exactly the order written. setProperty ignores its input, so only the
 * constructors set state.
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

/**
 * Implements KvmSerializable so ksoap2 can walk the 31 fields by index 0 to 30, and Parcelable so
 * an instance can be passed between Android components; both cover the same 31 fields, though in
 * different orders.
 */
public class DocumentRecognitionResponse implements KvmSerializable, Parcelable {

    /**
     * Log tag used when getPropertyInfo is asked for an index outside 0 to 30.
     */
    static final String TAG = DocumentRecognitionResponse.class.getSimpleName();
    /**
     * Boolean fields stay false unless the SOAP reply carries them, because the SOAP constructor
     * assigns a field only when its element is present and of a recognised type.
     */
    private boolean mContainsRFID;
    /**
     * String fields stay null when their SOAP element is absent, null, or neither a SoapPrimitive
     * nor a String.
     */
    private String mCountryCode;
    private String mCountryName;
    private String mDocumentCategory;
    private String mDocumentName;
    private String mDocumentType;
    /**
     * Nested lists and info objects are built from child SoapObjects; every getter except
     * getExtractedFields returns its field as stored, so it may be null.
     */
    private ExtractedFieldList mExtractedFields;
    private boolean mExtractionSucceed;
    private boolean mFinalValidationResult;
    private String mIDScanDocumentTypeID;
    private String mIDScanOperationID;
    private boolean mIsBlurry;
    private boolean mIsICAO;
    private boolean mIsRecognised;
    private String mIssue;
    private String mIssuingAuthority;
    private MRZInfo mMRZInfo;
    private MetadataItemList mMetadata;
    private ObservationList mObservations;
    private DocumentImageList mOutputImages;
    private String mPage;
    private String mProcessFinishedAt;
    private String mProcessStartedAt;
    private RFIDInfo mRFIDInfo;
    private String mRequestID;
    private String mSide;
    private String mState;
    private String mSubType;
    private String mTypicalSize;
    private ValidationDetailList mValidationDetails;
    /**
     * Keeps this initial value when the reply has no XMLSchemeVersion element or its value has an
     * unexpected type; the Parcel constructor overwrites it with whatever was written, null
     * included.
     */
    private String mXMLSchemeVersion = "2.0.0.0";

    public boolean containsRFID() {
        return mContainsRFID;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getDocumentCategory() {
        return mDocumentCategory;
    }

    public String getDocumentName() {
        return mDocumentName;
    }

    public String getDocumentType() {
        return mDocumentType;
    }

    /**
     * Never returns null: when no ExtractedFields element was parsed, a new empty list is created
     * on every call and not stored, so anything added to it is lost.
     */
    public ExtractedFieldList getExtractedFields() {
        return mExtractedFields != null ? mExtractedFields : new ExtractedFieldList();
    }

    boolean isExtractionSucceed() {
        return mExtractionSucceed;
    }

    public boolean getFinalValidationResult() {
        return mFinalValidationResult;
    }

    public String getIDscanDocumentTypeID() {
        return mIDScanDocumentTypeID;
    }

    public boolean isICAO() {
        return mIsICAO;
    }

    public boolean isRecognised() {
        return mIsRecognised;
    }

    public String getIssue() {
        return mIssue;
    }

    public String getIssuingAuthority() {
        return mIssuingAuthority;
    }

    MRZInfo getMRZInfo() {
        return mMRZInfo;
    }

    /**
     * Unlike getExtractedFields, this getter returns the stored field directly, so callers must
     * handle null when the reply had no Metadata element.
     */
    public MetadataItemList getMetadata() {
        return mMetadata;
    }

    /**
     * ObservationList is returned as a List<Observation>, so it must be such a list;
     * getOutputImages and getValidationDetails rely on the same for their types.
     */
    List<Observation> getObservations() {
        return mObservations;
    }

    List<DocumentImage> getOutputImages() {
        return mOutputImages;
    }

    String getPage() {
        return mPage;
    }

    RFIDInfo getRFIDInfo() {
        return mRFIDInfo;
    }

    String getRequestID() {
        return mRequestID;
    }

    public String getSide() {
        return mSide;
    }

    public String getState() {
        return mState;
    }

    public String getSubType() {
        return mSubType;
    }

    public String getTypicalSize() {
        return mTypicalSize;
    }

    public List<ValidationDetail> getValidationDetails() {
        return mValidationDetails;
    }

    /**
     * Passes the request ID to the output image list's save, and is skipped when no OutputImages
     * element was parsed. mRequestID can still be null here if the reply had no RequestID, and it
     * is passed on as is.
     */
    void prepare() {
        if (mOutputImages != null) {
            mOutputImages.save(mRequestID);
        }
    }

    /**
     * Index-based view used by ksoap2 serialization. Each index must match the name and type that
     * getPropertyInfo gives for it; for example, index 16 is MRZInfo in both. Boolean fields come
     * back autoboxed, and any index outside 0 to 30 yields null.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return mContainsRFID;
            case 1:
                return mCountryCode;
            case 2:
                return mCountryName;
            case 3:
                return mDocumentCategory;
            case 4:
                return mDocumentName;
            case 5:
                return mDocumentType;
            case 6:
                return mExtractedFields;
            case 7:
                return mExtractionSucceed;
            case 8:
                return mFinalValidationResult;
            case 9:
                return mIDScanDocumentTypeID;
            case 10:
                return mIDScanOperationID;
            case 11:
                return mIsBlurry;
            case 12:
                return mIsICAO;
            case 13:
                return mIsRecognised;
            case 14:
                return mIssue;
            case 15:
                return mIssuingAuthority;
            case 16:
                return mMRZInfo;
            case 17:
                return mMetadata;
            case 18:
                return mObservations;
            case 19:
                return mOutputImages;
            case 20:
                return mPage;
            case 21:
                return mProcessFinishedAt;
            case 22:
                return mProcessStartedAt;
            case 23:
                return mRFIDInfo;
            case 24:
                return mRequestID;
            case 25:
                return mSide;
            case 26:
                return mState;
            case 27:
                return mSubType;
            case 28:
                return mTypicalSize;
            case 29:
                return mValidationDetails;
            case 30:
                return mXMLSchemeVersion;
            default:
                return null;
        }
    }

    /**
     * Must equal the number of cases in getProperty and getPropertyInfo, which cover indexes 0 to
     * 30. Raising it without adding cases would give null values and unfilled PropertyInfo
     * entries.
     */
    @Override
    public int getPropertyCount() {
        return 31;
    }

    /**
     * Sets the element name and type for the given index. List-valued fields are declared as
     * VECTOR_CLASS, and the two single nested objects are declared by their own class. The
     * hashtable argument is not used.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ContainsRFID";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CountryCode";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CountryName";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DocumentCategory";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DocumentName";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DocumentType";
                break;
            case 6:
                // Index 6 is declared as VECTOR_CLASS, while getProperty returns the
                // ExtractedFieldList object itself for the same index.
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "ExtractedFields";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "ExtractionSucceed";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "FinalValidationResult";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "IDScanDocumentTypeID";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "IDScanOperationID";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "IsBlurry";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "IsICAO";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
                propertyInfo.name = "IsRecognised";
                break;
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Issue";
                break;
            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "IssuingAuthority";
                break;
            case 16:
                // MRZInfo here and RFIDInfo at index 23 are typed by their concrete class rather
                // than a PropertyInfo constant.
                propertyInfo.type = MRZInfo.class;
                propertyInfo.name = "MRZInfo";
                break;
            case 17:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "Metadata";
                break;
            case 18:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "Observations";
                break;
            case 19:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "OutputImages";
                break;
            case 20:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Page";
                break;
            case 21:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ProcessFinishedAt";
                break;
            case 22:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ProcessStartedAt";
                break;
            case 23:
                propertyInfo.type = RFIDInfo.class;
                propertyInfo.name = "RFIDInfo";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RequestID";
                break;
            case 25:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Side";
                break;
            case 26:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "State";
                break;
            case 27:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SubType";
                break;
            case 28:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "TypicalSize";
                break;
            case 29:
                propertyInfo.type = PropertyInfo.VECTOR_CLASS;
                propertyInfo.name = "ValidationDetails";
                break;
            case 30:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "XMLSchemeVersion";
                break;
            // An unknown index only logs an error and leaves propertyInfo as the caller passed it.
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    /**
     * Values handed in by ksoap2 are dropped, so a response is populated only through the
     * SoapObject or Parcel constructor.
     */
    @Override
    public void setProperty(int i, Object o) {
        // Do nothing
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one. This
     * order differs from the property index order: Metadata precedes MRZInfo and RequestID
     * precedes RFIDInfo here. Any change must therefore be made identically in both methods, or
     * every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mContainsRFID ? 1 : 0));
        dest.writeString(mCountryCode);
        dest.writeString(mCountryName);
        dest.writeString(mDocumentCategory);
        dest.writeString(mDocumentName);
        dest.writeString(mDocumentType);
        // writeParcelable records the object's class so the reader can recreate it with a matching
        // class loader; a null field is written as null and read back as null.
        dest.writeParcelable(mExtractedFields, flags);
        dest.writeByte((byte) (mExtractionSucceed ? 1 : 0));
        dest.writeByte((byte) (mFinalValidationResult ? 1 : 0));
        dest.writeString(mIDScanDocumentTypeID);
        dest.writeString(mIDScanOperationID);
        dest.writeByte((byte) (mIsBlurry ? 1 : 0));
        dest.writeByte((byte) (mIsICAO ? 1 : 0));
        dest.writeByte((byte) (mIsRecognised ? 1 : 0));
        dest.writeString(mIssue);
        dest.writeString(mIssuingAuthority);
        dest.writeParcelable(mMetadata, flags);
        // MRZInfo is written after Metadata even though its property index (16) is lower than
        // Metadata's (17); the Parcel constructor follows this parcel order, not the index order.
        dest.writeParcelable(mMRZInfo, flags);
        dest.writeParcelable(mObservations, flags);
        dest.writeParcelable(mOutputImages, flags);
        dest.writeString(mPage);
        dest.writeString(mProcessFinishedAt);
        dest.writeString(mProcessStartedAt);
        // RequestID goes before RFIDInfo here, the reverse of their property indexes 24 and 23.
        dest.writeString(mRequestID);
        dest.writeParcelable(mRFIDInfo, flags);
        dest.writeString(mSide);
        dest.writeString(mState);
        dest.writeString(mSubType);
        dest.writeString(mTypicalSize);
        dest.writeParcelable(mValidationDetails, flags);
        dest.writeString(mXMLSchemeVersion);
    }

    /**
     * Lets Android rebuild instances from a parcel; createFromParcel delegates to the Parcel
     * constructor and newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<DocumentRecognitionResponse> CREATOR = new Parcelable.Creator<DocumentRecognitionResponse>() {

        @Override
        public DocumentRecognitionResponse createFromParcel(Parcel parcel) {
            return new DocumentRecognitionResponse(parcel);
        }

        @Override
        public DocumentRecognitionResponse[] newArray(int i) {
            return new DocumentRecognitionResponse[i];
        }
    };

    /**
     * Leaves every field at its default: booleans false, references null, and the schema version
     * at its initial value.
     */
    public DocumentRecognitionResponse() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, using each nested type's class
     * loader so its Parcelable class can be found.
     */
    public DocumentRecognitionResponse(Parcel in) {
        // Only a byte of 1 reads as true, and any other value reads as false, matching the 1 and 0
        // that writeToParcel writes.
        mContainsRFID = in.readByte() == 1;
        mCountryCode = in.readString();
        mCountryName = in.readString();
        mDocumentCategory = in.readString();
        mDocumentName = in.readString();
        mDocumentType = in.readString();
        mExtractedFields = in.readParcelable(ExtractedFieldList.class.getClassLoader());
        mExtractionSucceed = in.readByte() == 1;
        mFinalValidationResult = in.readByte() == 1;
        mIDScanDocumentTypeID = in.readString();
        mIDScanOperationID = in.readString();
        mIsBlurry = in.readByte() == 1;
        mIsICAO = in.readByte() == 1;
        mIsRecognised = in.readByte() == 1;
        mIssue = in.readString();
        mIssuingAuthority = in.readString();
        // Metadata is read before MRZInfo, mirroring writeToParcel.
        mMetadata = in.readParcelable(MetadataItemList.class.getClassLoader());
        mMRZInfo = in.readParcelable(MRZInfo.class.getClassLoader());
        mObservations = in.readParcelable(ObservationList.class.getClassLoader());
        mOutputImages = in.readParcelable(DocumentImageList.class.getClassLoader());
        mPage = in.readString();
        mProcessFinishedAt = in.readString();
        mProcessStartedAt = in.readString();
        // RequestID is read before RFIDInfo, again mirroring the write order.
        mRequestID = in.readString();
        mRFIDInfo = in.readParcelable(RFIDInfo.class.getClassLoader());
        mSide = in.readString();
        mState = in.readString();
        mSubType = in.readString();
        mTypicalSize = in.readString();
        mValidationDetails = in.readParcelable(ValidationDetailList.class.getClassLoader());
        // Replaces the initial schema version with the parceled value, which may be null.
        mXMLSchemeVersion = in.readString();
    }

    /**
     * Builds the response from a SOAP reply by looking up each child element by name. A null
     * SoapObject yields the same state as the no-argument constructor.
     */
    public DocumentRecognitionResponse(final SoapObject soap) {
        if (soap == null) {
            return;
        }

        // Scalar elements may arrive as a SoapPrimitive, whose text is used, or as an already
        // converted Boolean or String. Boolean.parseBoolean returns true only for the text true in
        // any letter case, so text such as 1 or yes becomes false. Any other type or a null value
        // leaves the field unchanged.
        if (soap.hasProperty("ContainsRFID")) {
            Object obj = soap.getProperty("ContainsRFID");
            // The class check is exact equality, so a subclass of SoapPrimitive fails it, is not a
            // Boolean either, and is ignored.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mContainsRFID = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mContainsRFID = (Boolean) obj;
            }
        }
        // String elements follow the same pattern: SoapPrimitive text through toString, a plain
        // String as is, and anything else skipped.
        if (soap.hasProperty("CountryCode")) {
            Object obj = soap.getProperty("CountryCode");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mCountryCode = j.toString();
            } else if (obj != null && obj instanceof String) {
                mCountryCode = (String) obj;
            }
        }
        if (soap.hasProperty("CountryName")) {
            Object obj = soap.getProperty("CountryName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mCountryName = j.toString();
            } else if (obj != null && obj instanceof String) {
                mCountryName = (String) obj;
            }
        }
        if (soap.hasProperty("DocumentCategory")) {
            Object obj = soap.getProperty("DocumentCategory");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mDocumentCategory = j.toString();
            } else if (obj != null && obj instanceof String) {
                mDocumentCategory = (String) obj;
            }
        }
        if (soap.hasProperty("DocumentName")) {
            Object obj = soap.getProperty("DocumentName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mDocumentName = j.toString();
            } else if (obj != null && obj instanceof String) {
                mDocumentName = (String) obj;
            }
        }
        if (soap.hasProperty("DocumentType")) {
            Object obj = soap.getProperty("DocumentType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mDocumentType = j.toString();
            } else if (obj != null && obj instanceof String) {
                mDocumentType = (String) obj;
            }
        }
        // Nested elements are cast to SoapObject without a type check, so a primitive value here
        // throws ClassCastException and aborts the constructor; a null value is passed on to the
        // list constructor unchanged.
        if (soap.hasProperty("ExtractedFields")) {
            SoapObject root = (SoapObject) soap.getProperty("ExtractedFields");
            mExtractedFields = new ExtractedFieldList(root);
        }
        if (soap.hasProperty("ExtractionSucceed")) {
            Object obj = soap.getProperty("ExtractionSucceed");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mExtractionSucceed = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mExtractionSucceed = (Boolean) obj;
            }
        }
        if (soap.hasProperty("FinalValidationResult")) {
            Object obj = soap.getProperty("FinalValidationResult");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mFinalValidationResult = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mFinalValidationResult = (Boolean) obj;
            }
        }
        if (soap.hasProperty("IDScanDocumentTypeID")) {
            Object obj = soap.getProperty("IDScanDocumentTypeID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIDScanDocumentTypeID = j.toString();
            } else if (obj != null && obj instanceof String) {
                mIDScanDocumentTypeID = (String) obj;
            }
        }
        if (soap.hasProperty("IDScanOperationID")) {
            Object obj = soap.getProperty("IDScanOperationID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIDScanOperationID = j.toString();
            } else if (obj != null && obj instanceof String) {
                mIDScanOperationID = (String) obj;
            }
        }
        if (soap.hasProperty("IsBlurry")) {
            Object obj = soap.getProperty("IsBlurry");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIsBlurry = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mIsBlurry = (Boolean) obj;
            }
        }
        if (soap.hasProperty("IsICAO")) {
            Object obj = soap.getProperty("IsICAO");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIsICAO = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mIsICAO = (Boolean) obj;
            }
        }
        if (soap.hasProperty("IsRecognised")) {
            Object obj = soap.getProperty("IsRecognised");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIsRecognised = Boolean.parseBoolean(j.toString());
            } else if (obj != null && obj instanceof Boolean) {
                mIsRecognised = (Boolean) obj;
            }
        }
        if (soap.hasProperty("Issue")) {
            Object obj = soap.getProperty("Issue");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIssue = j.toString();
            } else if (obj != null && obj instanceof String) {
                mIssue = (String) obj;
            }
        }
        if (soap.hasProperty("IssuingAuthority")) {
            Object obj = soap.getProperty("IssuingAuthority");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mIssuingAuthority = j.toString();
            } else if (obj != null && obj instanceof String) {
                mIssuingAuthority = (String) obj;
            }
        }
        // MRZInfo, Metadata, Observations, OutputImages, RFIDInfo and ValidationDetails are all
        // handled this way, each cast to SoapObject and wrapped in its own type.
        if (soap.hasProperty("MRZInfo")) {
            SoapObject root = (SoapObject) soap.getProperty("MRZInfo");
            mMRZInfo = new MRZInfo(root);
        }
        if (soap.hasProperty("Metadata")) {
            SoapObject root = (SoapObject) soap.getProperty("Metadata");
            mMetadata = new MetadataItemList(root);
        }
        if (soap.hasProperty("Observations")) {
            SoapObject root = (SoapObject) soap.getProperty("Observations");
            mObservations = new ObservationList(root);
        }
        // The image list built here is the one that prepare later saves under the request ID.
        if (soap.hasProperty("OutputImages")) {
            SoapObject root = (SoapObject) soap.getProperty("OutputImages");
            mOutputImages = new DocumentImageList(root);
        }
        if (soap.hasProperty("Page")) {
            Object obj = soap.getProperty("Page");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mPage = j.toString();
            } else if (obj != null && obj instanceof String) {
                mPage = (String) obj;
            }
        }
        if (soap.hasProperty("ProcessFinishedAt")) {
            Object obj = soap.getProperty("ProcessFinishedAt");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mProcessFinishedAt = j.toString();
            } else if (obj != null && obj instanceof String) {
                mProcessFinishedAt = (String) obj;
            }
        }
        if (soap.hasProperty("ProcessStartedAt")) {
            Object obj = soap.getProperty("ProcessStartedAt");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mProcessStartedAt = j.toString();
            } else if (obj != null && obj instanceof String) {
                mProcessStartedAt = (String) obj;
            }
        }
        // RFIDInfo is parsed independently of the ContainsRFID flag read earlier; nothing here
        // checks that the two agree.
        if (soap.hasProperty("RFIDInfo")) {
            SoapObject root = (SoapObject) soap.getProperty("RFIDInfo");
            mRFIDInfo = new RFIDInfo(root);
        }
        // This is the value that prepare passes to the output image list.
        if (soap.hasProperty("RequestID")) {
            Object obj = soap.getProperty("RequestID");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mRequestID = j.toString();
            } else if (obj != null && obj instanceof String) {
                mRequestID = (String) obj;
            }
        }
        if (soap.hasProperty("Side")) {
            Object obj = soap.getProperty("Side");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mSide = j.toString();
            } else if (obj != null && obj instanceof String) {
                mSide = (String) obj;
            }
        }
        if (soap.hasProperty("State")) {
            Object obj = soap.getProperty("State");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mState = j.toString();
            } else if (obj != null && obj instanceof String) {
                mState = (String) obj;
            }
        }
        if (soap.hasProperty("SubType")) {
            Object obj = soap.getProperty("SubType");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mSubType = j.toString();
            } else if (obj != null && obj instanceof String) {
                mSubType = (String) obj;
            }
        }
        if (soap.hasProperty("TypicalSize")) {
            Object obj = soap.getProperty("TypicalSize");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mTypicalSize = j.toString();
            } else if (obj != null && obj instanceof String) {
                mTypicalSize = (String) obj;
            }
        }
        // getValidationDetails returns this list as a List of ValidationDetail, so the constructed
        // type must implement that list.
        if (soap.hasProperty("ValidationDetails")) {
            SoapObject root = (SoapObject) soap.getProperty("ValidationDetails");
            mValidationDetails = new ValidationDetailList(root);
        }
        // This is the only place the SOAP reply can replace the initial schema version; when the
        // element is missing, the field keeps its default.
        if (soap.hasProperty("XMLSchemeVersion")) {
            Object obj = soap.getProperty("XMLSchemeVersion");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j = (SoapPrimitive) obj;
                mXMLSchemeVersion = j.toString();
            } else if (obj != null && obj instanceof String) {
                mXMLSchemeVersion = (String) obj;
            }
        }

    }
}
