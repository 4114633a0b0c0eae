/*
 * Carries one image to the document recognition service as a ksoap2 KvmSerializable object, and
 * can also be passed between Android components as a Parcelable. Callers set the image path and
 * the other fields, then prepare() must run before serialization so that the file's bytes fill the
 * ImageData property. The SOAP properties are exposed by fixed index 0 to 6, so getProperty,
 * getPropertyInfo and getPropertyCount must stay in step. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and both leave out the raw image bytes.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;

public class DocumentRecognitionRequest implements KvmSerializable, Parcelable {

    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface";
    static final String TAG = DocumentRecognitionRequest.class.getSimpleName();

    /**
     * Filled only by prepare() from mImagePath and never parcelled, so a copy rebuilt from a
     * Parcel holds null here until prepare() runs on it again.
     */
    private byte[] mImageData;
    private String mImageFormat;
    private String mImageName;
    private boolean mIsDocumentExtracted;
    private String mMRZInfo;
    private RFIDInfo mRFIDInfo;
    private String mSource;
    private String mImagePath;

    /**
     * A new request defaults to the document-extracted flag being true, while the Parcel
     * constructor takes whatever was written.
     */
    public DocumentRecognitionRequest(){
        mIsDocumentExtracted = true;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * later field onto the wrong value.
     */
    public DocumentRecognitionRequest(Parcel in) {
        mImageFormat = in.readString();
        mImageName = in.readString();
        mImagePath = in.readString();
        // The flag travels as a byte, and any nonzero byte reads back as true, matching the 1 or 0
        // that writeToParcel writes.
        mIsDocumentExtracted = in.readByte() != 0;
        mMRZInfo = in.readString();
        mRFIDInfo = in.readParcelable(RFIDInfo.class.getClassLoader());
        mSource = in.readString();
    }

    public void setImagePath(String imagePath){
        mImagePath = imagePath;
    }

    public String getImagePath(){ return mImagePath; };

    void setImageFormat(String imageFormat){
        mImageFormat = imageFormat;
    }

    void setImageName(String imageName){
        mImageName = imageName;
    }

    void setIsDocumentExtracted(boolean isDocumentExtracted){
        mIsDocumentExtracted = isDocumentExtracted;
    }

    public void setMRZInfo(String MRZInfo) {
        mMRZInfo = MRZInfo;
    }

    /**
     * Builds a new RFIDInfo from the path, replacing any earlier one rather than updating it.
     */
    public void setRfidImagePath(String rfidImagePath) {
        mRFIDInfo = new RFIDInfo(rfidImagePath);
    }

    void setSource(String source) {
        mSource = source;
    }

    /**
     * Reads the whole file at mImagePath into memory and lets any RFID info prepare itself. A null
     * path leaves mImageData unchanged. A failed read surfaces as an unchecked
     * IllegalStateException that keeps the IOException as its cause.
     */
    void prepare(){
        try {
            if(mImagePath != null){
                mImageData = IOUtils.readFileContent(new File(mImagePath));
            }

            if(mRFIDInfo != null){
                mRFIDInfo.prepare();
            }

        } catch (IOException e) {
            throw new IllegalStateException("Cannot read request image data", e);
        }
    }

    /**
     * The serializer asks for each index from 0 to getPropertyCount() - 1. Any other index falls
     * through and returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object toReturn = null;

        switch (index) {
            case 0:
                toReturn = mImageData;
                break;
            case 1:
                toReturn = mImageFormat;
                break;
            case 2:
                toReturn = mImageName;
                break;
            case 3:
                // Autoboxed to Boolean so it fits the Object return type, matching BOOLEAN_CLASS
                // in getPropertyInfo.
                toReturn = mIsDocumentExtracted;
                break;
            case 4:
                toReturn = mMRZInfo;
                break;
            case 5:
                toReturn = mRFIDInfo;
                break;
            case 6:
                toReturn = mSource;
                break;
        }

        return toReturn;
    }

    /**
     * Must equal the number of indexes handled in getProperty and getPropertyInfo, or fields are
     * dropped or serialized without a name.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }

    /**
     * Gives each index its element name, namespace and type. Index 0 is typed as a byte array so
     * the MarshalBase64 marshal registered on the envelope writes the image as base64 text.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = MarshalBase64.BYTE_ARRAY_CLASS;
                info.namespace = NAMESPACE;
                info.name = "ImageData";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "ImageFormat";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "ImageName";
                break;
            case 3:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.namespace = NAMESPACE;
                info.name = "IsDocumentExtracted";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "MRZInfo";
                break;
            case 5:
                info.type = RFIDInfo.class;
                info.namespace = NAMESPACE;
                info.name = "RFIDInfo";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "Source";
                break;

            // For an unknown index, info is left as the caller passed it and only a log line is
            // written.
            default:
                Log.e(TAG, "Trying to read unknown property");
                break;
        }
    }

    @Override
    public void setProperty(int index, Object value) {
        // Dont'need to create in here as we want to send the object to the
        // server
    }

    /**
     * No file descriptors are parcelled, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. The image bytes are left out, so the receiver has
     * to call prepare() again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageFormat);
        dest.writeString(mImageName);
        dest.writeString(mImagePath);
        dest.writeByte((byte) (mIsDocumentExtracted ? 1 : 0));
        dest.writeString(mMRZInfo);
        dest.writeParcelable(mRFIDInfo, flags);
        dest.writeString(mSource);

    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<DocumentRecognitionRequest> CREATOR = new Parcelable.Creator<DocumentRecognitionRequest>() {
        public DocumentRecognitionRequest createFromParcel(Parcel in) {
            return new DocumentRecognitionRequest(in);
        }

        public DocumentRecognitionRequest[] newArray(int size) {
            return new DocumentRecognitionRequest[size];
        }
    };
}
