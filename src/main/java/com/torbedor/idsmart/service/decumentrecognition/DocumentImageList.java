/*
 * A Vector of DocumentImage that ksoap2 writes as repeated DocumentImage elements and that travels
 * between Android components in a Parcel. From a SOAP response it wraps each nested SoapObject
 * child as a DocumentImage and ignores simple values. writeToParcel puts the size first and then
 * each image, and the Parcel constructor reads them back in the same order. save passes one
 * request id to every image in turn.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DocumentImageList extends Vector<DocumentImage> implements KvmSerializable, Parcelable {

    public static final Creator<DocumentImageList> CREATOR = new Creator<DocumentImageList>() {
        public DocumentImageList createFromParcel(Parcel in) {
            return new DocumentImageList(in);
        }

        public DocumentImageList[] newArray(int size) {
            return new DocumentImageList[size];
        }
    };

    public DocumentImageList() {
        super();
    }

    public DocumentImageList(Parcel in) {
        // The size is read before the items to match writeToParcel; an empty list arrives as a
        // zero count with no items.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.<DocumentImage>readParcelable(DocumentImage.class.getClassLoader()));
        }
    }

    public DocumentImageList(SoapObject source) {
        super();
        if (source != null) {
            for (int index = 0; index < source.getPropertyCount(); index++) {
                Object property = source.getProperty(index);
                // Text or null children are skipped; for example, three children of which one is a
                // string give two images.
                if (property instanceof SoapObject) {
                    add(new DocumentImage((SoapObject) property));
                }
            }
        }
    }

    /**
     * Calls saveToFile once per image, in list order, with the same request id; an empty list
     * saves nothing.
     */
    void save(String requestId) {
        for (DocumentImage image : this) {
            image.saveToFile(requestId);
        }
    }

    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The index does not matter: every element is declared as DocumentImage.
        info.name = "DocumentImage";
        info.type = DocumentImage.class;
    }

    public void setProperty(int index, Object value) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (DocumentImage item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}
