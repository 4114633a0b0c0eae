/*
 * Holds a record of four text values (Date, Price, Tenure, Type) that can be built from a ksoap2
 * SoapObject or from an Android Parcel. The ksoap2 serializer reads the record back through
 * getPropertyCount, getPropertyInfo and getProperty, which share fixed indexes 0 to 3.
 * writeToParcel and the Parcel constructor share a fixed field order. The date is kept as the raw
 * string and is converted only when getDate is called.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Wrapper of PropertyInfo defined in WS. 
 * 
 */
public class PropertyInfo implements KvmSerializable, Parcelable {
  
  static final String TAG = PropertyInfo.class.getSimpleName();

  private String date;
  private String price;
  private String tenure;
  private String type;

  PropertyInfo() {
    // Required empty constructor for kvmserialization
  }

  /**
   * Reads the four strings in the same order writeToParcel writes them (date, price, tenure,
   * type); changing one side alone shifts every value into the wrong field.
   */
  public PropertyInfo(Parcel parcel) {
    date = parcel.readString();
    price = parcel.readString();
    tenure = parcel.readString();
    type = parcel.readString();
  }

  /**
   * A null SoapObject, a missing key, a null value, or a value that is neither exactly a
   * SoapPrimitive nor a String leaves the matching field null. A SoapPrimitive is stored through
   * toString, so a Price primitive holding 250000 becomes the string "250000".
   */
  public PropertyInfo(SoapObject soapObject) {
    if (null != soapObject) {
      if (soapObject.hasProperty("Date")) {
        Object property = soapObject.getProperty("Date");
        // Exact class equality is used, so a subclass of SoapPrimitive does not match here and
        // falls through to the String test.
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          date = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          date = (String) property;
        }
      }

      if (soapObject.hasProperty("Price")) {
        Object property = soapObject.getProperty("Price");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          price = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          price = (String) property;
        }
      }

      if (soapObject.hasProperty("Tenure")) {
        Object property = soapObject.getProperty("Tenure");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          tenure = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          tenure = (String) property;
        }
      }

      if (soapObject.hasProperty("Type")) {
        Object property = soapObject.getProperty("Type");
        if (property != null && property.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive = (SoapPrimitive) property;
          type = primitive.toString();
        } else if (property != null && (property instanceof String)) {
          type = (String) property;
        }
      }
    }
  }

  /**
   * Index order must stay aligned with getPropertyInfo: 0 is date, 1 price, 2 tenure, 3 type. Any
   * other index returns null.
   */
  @Override
  public Object getProperty(int propertyIndex) {
    Object property = null;
    switch (propertyIndex) {
      case 0:
        property = date;
        break;
      case 1:
        property = price;
        break;
      case 2:
        property = tenure;
        break;
      case 3:
        property = type;
        break;
      default:
        break;
    }
    return property;
  }

  @Override
  public int getPropertyCount() {
    // ksoap2 asks for indexes 0 to this count minus one, so a new field needs this number raised
    // and matching cases added to getProperty and getPropertyInfo.
    return 4;
  }

  /**
   * Fills the caller's info with the element name and String type for each index. An unknown index
   * only logs an error and leaves info unchanged.
   */
  @Override
  public void getPropertyInfo(int index, Hashtable properties,
      org.ksoap2.serialization.PropertyInfo info) {
    switch (index) {
      case 0:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Date";
        break;
      case 1:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Price";
        break;
      case 2:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Tenure";
        break;
      case 3:
        info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
        info.name = "Type";
        break;
      default:
        Log.e(TAG, "Trying to read unknown property");
    }
  }

  @Override
  public void setProperty(int index, Object value) {
    // Not implemented
  }

  public static final Parcelable.Creator<PropertyInfo> CREATOR =
      new Parcelable.Creator<PropertyInfo>() {
        @Override
        public PropertyInfo createFromParcel(Parcel in) {
          return new PropertyInfo(in);
        }

        @Override
        public PropertyInfo[] newArray(int size) {
          return new PropertyInfo[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(date);
    dest.writeString(price);
    dest.writeString(tenure);
    dest.writeString(type);
  }

  /**
   * Parses the stored string on every call through StringUtils.parseDateString; the field itself
   * keeps the text as received.
   */
  public Date getDate() {
    return StringUtils.parseDateString(date);
  }

  public String getPrice() {
    return price;
  }

  public String getTenure() {
    return tenure;
  }

  public String getType() {
    return type;
  }
}
