/*
 * A Vector of ExtractedField that ksoap2 and Android can both serialize. It is filled either from
 * a SOAP response, where only nested SoapObject children become fields, or from a Parcel written
 * as a count followed by each field. Lookup helpers find a field by its Name.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ExtractedFieldList extends Vector<ExtractedField>  implements KvmSerializable, Parcelable {
    private static final long serialVersionUID = -1454511292097105245L;

    public static final Creator<ExtractedFieldList> CREATOR
        = new Creator<ExtractedFieldList>() {
        public ExtractedFieldList createFromParcel(Parcel in) {
            return new ExtractedFieldList(in);
        }

        public ExtractedFieldList[] newArray(int size) {
            return new ExtractedFieldList[size];
        }
    };

    public ExtractedFieldList() {
        super();
    }

    /**
     * Reads the count and then that many fields, in the format writeToParcel produces.
     */
    public ExtractedFieldList(Parcel in) {
        int size = in.readInt();

        for (int i = 0; i < size; i++) {
            ExtractedField field = in.readParcelable(ExtractedField.class.getClassLoader());
            add(field);
        }
    }

    public ExtractedFieldList(SoapObject extractedFields) {
        super();

        if (null != extractedFields) {
            int propertyCount = extractedFields.getPropertyCount();
            for (int index = 0; index < propertyCount; index++) {
                Object property = extractedFields.getProperty(index);

                // Primitive or null children are skipped, so the list can be shorter than the
                // property count.
                if (property != null && property.getClass().equals(SoapObject.class)) {
                    SoapObject source = (SoapObject) extractedFields.getProperty(index);
                    ExtractedField extractedField = new ExtractedField(source);
                    add(extractedField);
                }
            }
        }
    }

    public Object getProperty(int arg0) {
        return get(arg0);
    }

    public int getPropertyCount() {
        return size();
    }

    /**
     * Every index is described the same way, as an ExtractedField element.
     */
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        arg2.name = "ExtractedField";
        arg2.type = ExtractedField.class;
    }

    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            ExtractedField field = get(i);
            dest.writeParcelable(field, flags);
        }
    }

    /**
     * Linear scan with case-sensitive equals that returns the first field whose name matches. A
     * duplicate name later in the list is never returned, and a missing name gives null.
     */
    public ExtractedField getFieldByName(String name) {
        ExtractedField finalField = null;

        for (ExtractedField field : this) {
            if (field.getName().equals(name)) {
                finalField = field;
                break;
            }
        }

        return finalField;
    }

    /**
     * Returns an empty string when no field has this name, and otherwise the value's toString().
     */
    public String getFieldValueAsString(String fieldID) {
        ExtractedField field = getFieldByName(fieldID);
        return field != null ? field.getValue().toString() : "";
    }
}
