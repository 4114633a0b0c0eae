package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Metadata items order list.
 *
 */
public class MetadataItemList extends Vector<MetadataItem> implements KvmSerializable, Parcelable {

    // The namespace for the communication
    private static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IDScan.DocumentUnifiedInterface";

    private static final long serialVersionUID = -875480483423309095L;

    /**
     * Require by {@link Parcelable} interface.
     */
    public static final Parcelable.Creator<MetadataItemList> CREATOR = new Parcelable.Creator<MetadataItemList>() {
        @Override
        public MetadataItemList createFromParcel(Parcel in) {
            return new MetadataItemList(in);
        }

        @Override
        public MetadataItemList[] newArray(int size) {
            return new MetadataItemList[size];
        }
    };

    /**
     * Creates an empty metadata item list
     */
    public MetadataItemList() {
    }

    public MetadataItemList(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            MetadataItem item = in.readParcelable(MetadataItem.class.getClassLoader());
            add(item);
        }
    }

    /**
     * Creates a metadata item list based on a SOAP object.
     *
     * @param soapObject the SOAP object
     */
    public MetadataItemList(SoapObject soapObject) {

        if (null == soapObject)
            return;

        int metadataItemCount = soapObject.getPropertyCount();
        for (int i = 0; i < metadataItemCount; i++) {
            Object objValue = soapObject.getProperty(i);
            if ((objValue != null) && (objValue.getClass().equals(SoapObject.class))) {
                SoapObject so = (SoapObject) soapObject.getProperty(i);
                MetadataItem item = new MetadataItem(so);
                add(item);
            }
        }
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
        return this.get(paramNumber);

    }

    /**
     * Extracts number of properties from a class (serialization)
     *
     * @return the number of properties
     */
    @Override
    public int getPropertyCount() {
        return this.size();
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
        paramInfo.name = "MetadataItem";
        paramInfo.namespace = NAMESPACE;
        paramInfo.type = MetadataItem.class;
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
     * Returns the types of special objects that are contained in an MetadataItem-List.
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
        dest.writeInt(this.size());
        for (int i = 0; i < this.size(); i++) {
            MetadataItem item = get(i);
            dest.writeParcelable(item, flags);
        }
    }

    /**
     * Get metadata item by name (key).
     *
     * @param key is name of metadata item.
     * @return value of metadata item.
     */
    public String getValueByName(String key) {
        for (MetadataItem i : this) {
            if (i.getKey().equals(key))
                return i.getValue();
        }
        return null;
    }
}
