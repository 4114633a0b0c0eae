/*
 * Holds a telephone lookup result made of four text fields and a found flag, built from a ksoap2
 * SoapObject or rebuilt from an Android Parcel. The SoapObject constructor copies each named
 * property that is present, parsing the text of a SoapPrimitive or taking a value that is already
 * a String or Boolean. Properties that are absent keep null or false. getProperty, getPropertyInfo
 * and getPropertyCount expose the five fields by index for ksoap2, and the Parcel constructor and
 * writeToParcel use that same field order.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

class TelephoneInfo
	implements KvmSerializable, Parcelable
{
	/**
	 * Log tag, used when getPropertyInfo is asked for an unknown index.
	 */
	static final String TAG = TelephoneInfo.class.getSimpleName();

	private boolean resultFlag;
	private String operator;
	private String postcode;
	private String locality;
	private String areaname;

	TelephoneInfo()
	{
	}

	public TelephoneInfo(Parcel in)
	{
		// Reads in the order writeToParcel writes, with areaname first and resultFlag last;
		// changing only one side misassigns the strings.
		areaname = in.readString();
		locality = in.readString();
		operator = in.readString();
		postcode = in.readString();
		// A byte of 1 means true; any other byte reads as false.
		resultFlag = in.readByte() == 1;
	}

	public TelephoneInfo(SoapObject soapResult)
	{
		// A null result leaves all four strings null and resultFlag false.
		if (soapResult == null)
		{
			return;
		}

		if (soapResult.hasProperty("Areaname"))
		{
			Object property = soapResult.getProperty("Areaname");
			// The test compares the exact class, so only a plain SoapPrimitive has its text taken
			// here.
			if (property != null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				areaname = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				areaname = (String) property;
			}
		}

		if (soapResult.hasProperty("Locality"))
		{
			Object property = soapResult.getProperty("Locality");
			if (property != null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				locality = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				locality = (String) property;
			}
		}

		if (soapResult.hasProperty("Operator"))
		{
			Object property= soapResult.getProperty("Operator");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				operator = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				operator = (String)property;
			}
		}

		if (soapResult.hasProperty("Postcode"))
		{
			Object property= soapResult.getProperty("Postcode");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				postcode = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				postcode = (String)property;
			}
		}

		if (soapResult.hasProperty("ResultFlag"))
		{
			Object property= soapResult.getProperty("ResultFlag");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				// parseBoolean gives true only for "true" in any letter case, so text such as "1"
				// leaves resultFlag false.
				resultFlag = Boolean.parseBoolean(j.toString());
			}
			else if (property != null && property instanceof Boolean)
			{
				resultFlag = (Boolean)property;
			}
		}
	}

	public Object getProperty(int index)
	{
		// Indexes 0 to 4 must line up with getPropertyInfo; any other index returns null.
		switch (index)
		{
			case 0:
				return areaname;
			case 1:
				return locality;
			case 2:
				return operator;
			case 3:
				return postcode;
			case 4:
				return resultFlag;
			default:
				break;
		}
		return null;
	}

	public int getPropertyCount()
	{
		// Must equal the number of cases in getProperty and getPropertyInfo.
		return 5;
	}

	public void setProperty(int index, Object value){}

	/**
	 * Gives ksoap2 the wire name and type for each index getProperty serves; an unknown index logs
	 * an error and leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Areaname";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Locality";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Operator";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Postcode";
				break;
			case 4:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ResultFlag";
				break;
			default:
				Log.e(TAG, "Trying to read unknown property");
				break;
		}

	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(areaname);
		parcel.writeString(locality);
		parcel.writeString(operator);
		parcel.writeString(postcode);
		// Encodes the flag as 1 or 0 to match the byte test in the Parcel constructor.
		parcel.writeByte((byte)(resultFlag ? 1 : 0));
	}

	/**
	 * Android finds this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<TelephoneInfo> CREATOR = new Creator<TelephoneInfo>()
	{
		public TelephoneInfo createFromParcel(Parcel parcel1)
		{
			return new TelephoneInfo(parcel1);
		}

		public TelephoneInfo[] newArray(int i)
		{
			return new TelephoneInfo[i];
		}
	};

	public String getAreaname()
	{
		return areaname;
	}

	public String getLocality()
	{
		return locality;
	}

	public String getOperator()
	{
		return operator;
	}

	public String getPostcode()
	{
		return postcode;
	}

	public boolean isFound()
	{
		// False both when ResultFlag came back false and when it was missing, unparsable as true,
		// or the result was null.
		return resultFlag;
	}
}
