/*
 * Holds a result summary (credits, a score, a status flag, an error list and several text fields)
 * that is built from a ksoap2 SoapObject or rebuilt from an Android Parcel. The SoapObject
 * constructor copies each named property that is present, taking either a SoapPrimitive, whose
 * text is parsed, or a value that is already typed. Properties that are absent keep their Java
 * defaults. getProperty, getPropertyInfo and getPropertyCount expose the same nine fields by index
 * for ksoap2, so the three must stay in step. The Parcel constructor and writeToParcel share a
 * second, separate field order that must also match.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SummaryInfo
	implements KvmSerializable, Parcelable
{
	/**
	 * Log tag, used when getPropertyInfo is asked for an unknown index.
	 */
	static final String TAG = SummaryInfo.class.getSimpleName();

	private int credits;
	private String id;
	private String iKey;
	private String profileURL;
	private String reference;
	private String resultText;
	private float smartscore;
	private boolean status;
	private ErrorInfoList errors;

	SummaryInfo()
	{
	}

	public SummaryInfo(Parcel in)
	{
		// Reads fields in exactly the order writeToParcel writes them; reordering one side alone
		// shifts every later value onto the wrong field.
		credits = in.readInt();
		errors = in.readParcelable(ErrorInfoList.class.getClassLoader());
		id = in.readString();
		iKey = in.readString();
		profileURL = in.readString();
		reference = in.readString();
		resultText = in.readString();
		smartscore= in.readFloat();
		// status travels as a single byte where 1 means true, so any other byte reads back as
		// false.
		status= in.readByte() == 1;
	}

	public SummaryInfo(SoapObject soapResult)
	{
		// A null result leaves every field at its default: 0, null, 0.0f and false.
		if (soapResult == null)
		{
			return;
		}

		if (soapResult.hasProperty("Credits"))
		{
			Object property= soapResult.getProperty("Credits");
			// The test compares the exact class, so a subclass of SoapPrimitive falls through to
			// the typed branch instead.
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				// Parses the primitive's text, so "12" gives 12; text that is not an integer makes
				// parseInt throw NumberFormatException out of the constructor.
				credits = Integer.parseInt(j.toString());
			}
			else if (property != null && property instanceof Number)
			{
				credits = (Integer)property;
			}
		}

		if (soapResult.hasProperty("Errors"))
		{
			// Errors is taken as a nested SoapObject and handed whole to ErrorInfoList.
			SoapObject j = (SoapObject) soapResult.getProperty("Errors");
			errors = new ErrorInfoList(j);
		}

		if (soapResult.hasProperty("IKey"))
		{
			Object property= soapResult.getProperty("IKey");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				iKey = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				iKey = (String)property;
			}
		}

		if (soapResult.hasProperty("Id"))
		{
			Object property= soapResult.getProperty("Id");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				id = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				id = (String)property;
			}
		}

		if (soapResult.hasProperty("ProfileURL"))
		{
			Object property= soapResult.getProperty("ProfileURL");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				profileURL = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				profileURL = (String)property;
			}
		}

		if (soapResult.hasProperty("Reference"))
		{
			Object property= soapResult.getProperty("Reference");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				reference = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				reference = (String)property;
			}
		}

		if (soapResult.hasProperty("ResultText"))
		{
			Object property= soapResult.getProperty("ResultText");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				resultText = j.toString();
			}
			else if (property != null && property instanceof String)
			{
				resultText = (String)property;
			}
		}

		if (soapResult.hasProperty("Smartscore"))
		{
			Object property= soapResult.getProperty("Smartscore");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				// The text is parsed as a float, so "87.5" becomes 87.5f.
				smartscore= Float.parseFloat(j.toString());
			}
			else if (property != null && property instanceof Number)
			{
				smartscore= ((Number)property).floatValue();
			}
		}

		if (soapResult.hasProperty("Status"))
		{
			Object property= soapResult.getProperty("Status");
			if (property!= null && property.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j = (SoapPrimitive) property;
				// parseBoolean gives true only for "true" in any letter case, so text such as "1"
				// leaves status false.
				status= Boolean.parseBoolean(j.toString());
			}
			else if (property != null && property instanceof Boolean)
			{
				status= (Boolean)property;
			}
		}
	}

	public Object getProperty(int index)
	{
		// Index order here, with iKey at 2 and id at 3, must match getPropertyInfo; any index
		// outside 0 to 8 returns null.
		switch (index)
		{
			case 0:
				return credits;
			case 1:
				return errors;
			case 2:
				return iKey;
			case 3:
				return id;
			case 4:
				return profileURL;
			case 5:
				return reference;
			case 6:
				return resultText;
			case 7:
				return smartscore;
			case 8:
				return status;
			default:
				break;
		}
		return null;
	}

	public int getPropertyCount()
	{
		// Must equal the number of cases handled by getProperty and getPropertyInfo.
		return 9;
	}

	public void setProperty(int index, Object value){}

	/**
	 * Supplies the wire name and type for the same index that getProperty uses, and ksoap2 pairs
	 * the two when writing this object; an unknown index logs an error and leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "Credits";
				break;
			case 1:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "Errors";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "IKey";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Id";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ProfileURL";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Reference";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ResultText";
				break;
			case 7:
				info.type = Float.class;
				info.name = "Smartscore";
				break;
			case 8:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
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
		parcel.writeInt(credits);
		// The nested list is written through its own Parcelable and read back with ErrorInfoList's
		// class loader.
		parcel.writeParcelable(errors, i);
		parcel.writeString(id);
		parcel.writeString(iKey);
		parcel.writeString(profileURL);
		parcel.writeString(reference);
		parcel.writeString(resultText);
		parcel.writeFloat(smartscore);
		// Encodes status as 1 or 0 to match the byte test in the Parcel constructor.
		parcel.writeByte((byte)(status ? 1 : 0));
	}

	/**
	 * Android finds this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<SummaryInfo> CREATOR = new Creator<SummaryInfo>()
	{
		public SummaryInfo createFromParcel(Parcel parcel1)
		{
			return new SummaryInfo(parcel1);
		}

		public SummaryInfo[] newArray(int i)
		{
			return new SummaryInfo[i];
		}
	};

	public List<ErrorInfo> getErrors()
	{
		// Returns the ErrorInfoList itself, which is null if no Errors property arrived.
		return errors;
	}

	public String getResultText()
	{
		return resultText;
	}

	public float getSmartscore()
	{
		return smartscore;
	}

	public boolean isSuccess()
	{
		// True only when Status was present and parsed or cast as true.
		return status;
	}
}
