/*
 * Holds a record of three lists (addresses, aliases, positions) and six strings that can be built
 * from a ksoap2 SoapObject or from an Android Parcel. Nested list values are handed to the
 * AddressLabelList and StringList constructors. String values are copied from SoapPrimitive or
 * String values. ksoap2 serialization reads the record through getPropertyCount, getPropertyInfo
 * and getProperty using indexes 0 to 8. Parcel transfer uses a different field order, kept
 * consistent between writeToParcel and the Parcel constructor. nameField, recencyField and
 * sourceField have no getter and are carried only through SOAP and Parcel.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.service.StringList;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Wrapper of SanctionInfo defined in WS.
 * 
 */
public class SanctionInfo implements KvmSerializable, Parcelable {

  static final String TAG = SanctionInfo.class.getSimpleName();

  /**
   * Each list field stays null when its SOAP key is absent, so getAddresses, getAliases and
   * getPositions can return null.
   */
  private AddressLabelList addresses;
  private StringList aliases;
  private String name;
  private String nameField;
  private StringList positions;
  private String recency;
  private String recencyField;
  private String source;
  private String sourceField;

  /**
   * Empty constructor for KVMSerialization
   */
  SanctionInfo() {}

  /**
   * Must read in exactly the order writeToParcel writes: addresses, aliases, name, nameField,
   * positions, recency, recencyField, source, sourceField. Each list is read with its own class's
   * loader so Parcel can recreate that type.
   */
  public SanctionInfo(Parcel parcel) {
    addresses = parcel.readParcelable(AddressLabelList.class.getClassLoader());
    aliases = parcel.readParcelable(StringList.class.getClassLoader());
    name = parcel.readString();
    nameField = parcel.readString();
    positions = parcel.readParcelable(StringList.class.getClassLoader());
    recency = parcel.readString();
    recencyField = parcel.readString();
    source = parcel.readString();
    sourceField = parcel.readString();
  }

  /**
   * A null SoapObject or a missing key leaves that field null. For string keys, an exact
   * SoapPrimitive is stored by toString and a String as is; any other value leaves the field null.
   */
  public SanctionInfo(SoapObject soapObject) {
    if (null != soapObject) {

      if (soapObject.hasProperty("Addresses")) {
        // Expects Addresses to hold a nested SoapObject; a value of any other type throws
        // ClassCastException here, and the same holds for Aliases and Positions.
        SoapObject ssp = (SoapObject) soapObject.getProperty("Addresses");
        addresses = new AddressLabelList(ssp);
      }

      if (soapObject.hasProperty("Aliases")) {
        SoapObject ssp = (SoapObject) soapObject.getProperty("Aliases");
        aliases = new StringList(ssp);
      }

      if (soapObject.hasProperty("Name")) {
        Object property = soapObject.getProperty("Name");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          name = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          name = (String) property;
        }
      }

      if (soapObject.hasProperty("Positions")) {
        SoapObject ssp = (SoapObject) soapObject.getProperty("Positions");
        positions = new StringList(ssp);
      }

      if (soapObject.hasProperty("Recency")) {
        Object property = soapObject.getProperty("Recency");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          recency = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          recency = (String) property;
        }
      }

      if (soapObject.hasProperty("Source")) {
        Object property = soapObject.getProperty("Source");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          source = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          source = (String) property;
        }
      }

      // These keys are looked up exactly as spelled here, and the spelling must stay in step with
      // the names getPropertyInfo reports for indexes 6 to 8.
      if (soapObject.hasProperty("nameField")) {
        Object property = soapObject.getProperty("nameField");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          nameField = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          nameField = (String) property;
        }
      }

      if (soapObject.hasProperty("recencyField")) {
        Object property = soapObject.getProperty("recencyField");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          recencyField = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          recencyField = (String) property;
        }
      }

      if (soapObject.hasProperty("sourceField")) {
        Object property = soapObject.getProperty("sourceField");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          sourceField = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          sourceField = (String) property;
        }
      }

    }
  }

  /**
   * The order here (addresses, aliases, name, positions, recency, source, nameField, recencyField,
   * sourceField) must match getPropertyInfo. It differs from the Parcel order, so one order cannot
   * stand in for the other. An index outside 0 to 8 returns null.
   */
  @Override
  public Object getProperty(int propertyIndex) {
    Object property = null;
    switch (propertyIndex) {
      case 0:
        property = addresses;
        break;
      case 1:
        property = aliases;
        break;
      case 2:
        property = name;
        break;
      case 3:
        property = positions;
        break;
      case 4:
        property = recency;
        break;
      case 5:
        property = source;
        break;
      case 6:
        property = nameField;
        break;
      case 7:
        property = recencyField;
        break;
      case 8:
        property = sourceField;
        break;
      default:
        break;
    }
    return property;
  }

  @Override
  public int getPropertyCount() {
    // Makes ksoap2 walk indexes 0 to 8, so a new field needs this count raised plus matching cases
    // in getProperty and getPropertyInfo.
    return 9;
  }

  /**
   * The three lists are declared as VECTOR_CLASS and the six strings as STRING_CLASS. An unknown
   * index only logs an error and leaves info unchanged.
   */
  @Override
  public void getPropertyInfo(int index, Hashtable properties,
      org.ksoap2.serialization.PropertyInfo info) {

    switch (index) {
      case 0:
        info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
        info.name = "Addresses";
        break;
      case 1:
        info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
        info.name = "Aliases";
        break;
      case 2:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Name";
        break;
      case 3:
        info.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
        info.name = "Positions";
        break;
      case 4:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Recency";
        break;
      case 5:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Source";
        break;
      case 6:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "nameField";
        break;
      case 7:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "recencyField";
        break;
      case 8:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "sourceField";
        break;
      default:
        Log.e(TAG, "Trying to read unknown property");
    }
  }

  @Override
  public void setProperty(int index, Object value) {
    // Not implemented
  }

  public static final Parcelable.Creator<SanctionInfo> CREATOR =
      new Parcelable.Creator<SanctionInfo>() {
        @Override
        public SanctionInfo createFromParcel(Parcel in) {
          return new SanctionInfo(in);
        }

        @Override
        public SanctionInfo[] newArray(int size) {
          return new SanctionInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable records each list's class name, which readParcelable needs to rebuild it. A
    // null list is written as a null marker and read back as null.
    dest.writeParcelable(addresses, flags);
    dest.writeParcelable(aliases, flags);
    dest.writeString(name);
    dest.writeString(nameField);
    dest.writeParcelable(positions, flags);
    dest.writeString(recency);
    dest.writeString(recencyField);
    dest.writeString(source);
    dest.writeString(sourceField);
  }

  /**
   * Returns the stored list itself, so changes made by the caller also change this object.
   */
  public List<AddressLabel> getAddresses() {
    return addresses;
  }

  public List<String> getAliases() {
    return aliases;
  }

  public String getName() {
    return name;
  }

  public List<String> getPositions() {
    return positions;
  }

  public String getRecency() {
    return recency;
  }

  public String getSource() {
    return source;
  }
}
