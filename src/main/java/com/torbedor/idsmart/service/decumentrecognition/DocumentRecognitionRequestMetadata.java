/*
 * Holds the metadata that goes alongside a recognition request: a request id, a list of extra
 * name/value items and a list of voters. The object is serialized by ksoap2 through three indexed
 * properties and can also be parcelled. Both lists are created only on the first add, so a list
 * that was never used stays null when it is serialized or parcelled.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

class DocumentRecognitionRequestMetadata implements KvmSerializable, Parcelable {

    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface";
    static final String TAG = DocumentRecognitionRequestMetadata.class.getSimpleName();

    /**
     * Stays null until addExtraMetaData is first called.
     */
    private MetadataItemList mExtraMetadata;
    private String mRequestID;
    private VoterInfoList mVoters;

    public DocumentRecognitionRequestMetadata() { }

    public DocumentRecognitionRequestMetadata(Parcel in) {
        mExtraMetadata = in.readParcelable(MetadataItemList.class.getClassLoader());
        mRequestID = in.readString();
        mVoters = in.readParcelable(VoterInfoList.class.getClassLoader());
    }

    public void setRequestId(String requestId){
        mRequestID = requestId;
    }

    /**
     * Creates the list on the first call and appends on every call. Names are not checked, so
     * adding the same name twice sends two items.
     */
    public void addExtraMetaData(MetadataItem metadataItem) {
        if(mExtraMetadata == null)
        {
            mExtraMetadata = new MetadataItemList();
        }
        mExtraMetadata.add(metadataItem);
    }

    /**
     * Same lazy creation as addExtraMetaData, here for the voter list.
     */
    void addVoter(VoterInfo voter) {
        if(mVoters == null) {
            mVoters = new VoterInfoList();
        }

        mVoters.add(voter);
    }

    /**
     * Index order must match getPropertyInfo. Indexes outside 0 to 2 return null.
     */
    @Override
    public Object getProperty(int index) {
        Object toReturn = null;

        switch (index) {
            case 0:
                toReturn = mExtraMetadata;
                break;
            case 1:
                toReturn = mRequestID;
                break;
            case 2:
                toReturn = mVoters;
                break;
        }

        return toReturn;
    }

    @Override
    public int getPropertyCount() {
        // Must stay equal to the number of indexes handled by getProperty and getPropertyInfo.
        return 3;
    }

    /**
     * The two list properties are typed by their own list classes, not by a primitive type.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = MetadataItemList.class;
                info.namespace = NAMESPACE;
                info.name = "ExtraMetadata";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.namespace = NAMESPACE;
                info.name = "RequestID";
                break;
            case 2:
                info.type = VoterInfoList.class;
                info.namespace = NAMESPACE;
                info.name = "Voters";
                break;
            // An unknown index leaves info untouched apart from the log line.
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: list, id, list. A null list is written as a null
     * parcelable and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mExtraMetadata, flags);
        dest.writeString(mRequestID);
        dest.writeParcelable(mVoters, flags);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<DocumentRecognitionRequestMetadata> CREATOR = new Parcelable.Creator<DocumentRecognitionRequestMetadata>() {
        public DocumentRecognitionRequestMetadata createFromParcel(Parcel in) {
            return new DocumentRecognitionRequestMetadata(in);
        }

        public DocumentRecognitionRequestMetadata[] newArray(int size) {
            return new DocumentRecognitionRequestMetadata[size];
        }
    };

}
