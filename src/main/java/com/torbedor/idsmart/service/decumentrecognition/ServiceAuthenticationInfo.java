/*
 * Carries the username, password and optional metadata list sent to the document recognition SOAP
 * service as credentials. The caller builds it from a username and password and may add metadata
 * items, which creates the list on first use. ksoap2 serializes it through the KvmSerializable
 * methods as Metadata, Password and Username, each qualified with the same data-contract
 * namespace. The Parcel methods carry the same three values in that order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

class ServiceAuthenticationInfo implements KvmSerializable, Parcelable {

    /**
     * This namespace is applied to each of the three serialized elements.
     */
    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface";
    /**
     * Null until the first addMetadateItem call, so getProperty(0) returns null when no item was
     * added.
     */
    private MetadataItemList mMetadata;
    private String mPassword;
    private String mUsername;

    public ServiceAuthenticationInfo(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public ServiceAuthenticationInfo(Parcel in) {
        // The read order metadata, password, username mirrors writeToParcel, and the list is read
        // with its own class's loader.
        mMetadata = in.readParcelable(MetadataItemList.class.getClassLoader());
        mPassword = in.readString();
        mUsername = in.readString();
    }

    /**
     * Creates the list lazily, so an instance without metadata keeps it null.
     */
    public void addMetadateItem(MetadataItem item){
        if (mMetadata == null){
            mMetadata = new MetadataItemList();
        }
        mMetadata.add(item);
    }

    @Override
    public Object getProperty(int i) {
        Object result = null;

        switch (i) {
            case 0:
                result = mMetadata;
                break;
            case 1:
                result = mPassword;
                break;
            case 2:
                result = mUsername;
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                // The list class itself is the declared type for Metadata.
                propertyInfo.type = MetadataItemList.class;
                propertyInfo.namespace = NAMESPACE;
                propertyInfo.name = "Metadata";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.namespace = NAMESPACE;
                propertyInfo.name = "Password";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.namespace = NAMESPACE;
                propertyInfo.name = "Username";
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
        // The flags i are passed on to the nested list.
        parcel.writeParcelable(mMetadata, i);
        parcel.writeString(mPassword);
        parcel.writeString(mUsername);
    }

    public static final Parcelable.Creator<ServiceAuthenticationInfo> CREATOR = new Parcelable.Creator<ServiceAuthenticationInfo>() {
        @Override
        public ServiceAuthenticationInfo createFromParcel(Parcel parcel) {
            return new ServiceAuthenticationInfo(parcel);
        }

        @Override
        public ServiceAuthenticationInfo[] newArray(int i) {
            return new ServiceAuthenticationInfo[i];
        }
    };
}
