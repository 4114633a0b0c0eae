/*
 * Holds one record of fourteen string fields (five address lines, amount, case number, court name,
 * dates, name and postcode), filled either from a SOAP response or from a Parcel, and hands it
 * back to ksoap2 by index and to Android by parcel. The SoapObject constructor looks up each
 * property by name and keeps it only when present and either a SoapPrimitive or a String, so an
 * incomplete response leaves the other fields null. Indexes 0 to 13 in getProperty and
 * getPropertyInfo share one order that getPropertyCount must match, while the Parcel constructor
 * and writeToParcel share the field declaration order; changing one of a pair without the other
 * misaligns the data.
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

/**
 * Class used with IDOnline service object. Holds information on a CCJ record.
 */
class CcjInfo implements KvmSerializable, Parcelable
{
	/**
	 * Log tag for the unknown-index message in getPropertyInfo.
	 */
	static final String TAG = CcjInfo.class.getSimpleName();

	/**
	 * Every field is kept exactly as the service text arrives, so amount and the dates are not
	 * parsed or checked here, and any of them may be null.
	 */
	private String address1;
	private String address2;
	private String address3;
	private String address4;
	private String address5;
	private String amount;
	private String caseNumber;
	private String courtName;
	private String dateEnd;
	private String dob;
	private String judgementDate;
	private String judgementType;
	private String name;
	private String postcode;

	public CcjInfo() { }

	/**
	 * Can be used to inflate CcjInfo from a Parcel.
	 * @param source the Parcel to read.
	 */
	public CcjInfo(Parcel source)
	{
		// Reads fourteen strings in the same order writeToParcel writes them; writeString and
		// readString carry null through, so absent fields stay null after the round trip.
		address1 = source.readString();
		address2 = source.readString();
		address3 = source.readString();
		address4 = source.readString();
		address5 = source.readString();
		amount = source.readString();
		caseNumber = source.readString();
		courtName = source.readString();
		dateEnd = source.readString();
		dob = source.readString();
		judgementDate = source.readString();
		judgementType = source.readString();
		name = source.readString();
		postcode = source.readString();
	}

	/**
	 * Can be used to inflate CcjInfo from a SOAP response.
	 * @param soap the SoapObject to read.
	 */
	public CcjInfo(SoapObject soap)
	{
		// A null soap yields an object with every field null rather than an exception.
		if (soap != null)
		{
			// Each property below follows the same pattern: an absent name, a null value or a
			// value of another type leaves the field null, a SoapPrimitive gives its text, and a
			// plain String is kept as is. For example, a response holding only Name and Postcode
			// sets just those two fields.
			if (soap.hasProperty("Address1"))
			{
				Object addressLine1Obj = soap.getProperty("Address1");

				// getClass().equals matches SoapPrimitive exactly, so a subclass of it skips this
				// branch and, not being a String, leaves the field null.
				if (addressLine1Obj != null && addressLine1Obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) addressLine1Obj;
					// The primitive's text is stored without trimming or conversion.
					address1 = primitive.toString();
				}
				else if (addressLine1Obj != null && addressLine1Obj instanceof String)
				{
					address1 = (String) addressLine1Obj;
				}
			}

			if (soap.hasProperty("Address2"))
			{
				Object addressLine2Obj = soap.getProperty("Address2");

				if (addressLine2Obj != null && addressLine2Obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) addressLine2Obj;
					address2 = primitive.toString();
				}
				else if (addressLine2Obj != null && addressLine2Obj instanceof String)
				{
					address2 = (String) addressLine2Obj;
				}
			}

			if (soap.hasProperty("Address3"))
			{
				Object addressLine3Obj = soap.getProperty("Address3");

				if (addressLine3Obj != null && addressLine3Obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) addressLine3Obj;
					address3 = primitive.toString();
				}
				else if (addressLine3Obj != null && addressLine3Obj instanceof String)
				{
					address3 = (String) addressLine3Obj;
				}
			}

			if (soap.hasProperty("Address4"))
			{
				Object addressLine4Obj = soap.getProperty("Address4");

				if (addressLine4Obj != null && addressLine4Obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) addressLine4Obj;
					address4 = primitive.toString();
				}
				else if (addressLine4Obj != null && addressLine4Obj instanceof String)
				{
					address4 = (String) addressLine4Obj;
				}
			}
			
			if (soap.hasProperty("Address5"))
			{
				Object addressLine5Obj = soap.getProperty("Address5");

				if (addressLine5Obj != null && addressLine5Obj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) addressLine5Obj;
					address5 = primitive.toString();
				}
				else if (addressLine5Obj != null && addressLine5Obj instanceof String)
				{
					address5 = (String) addressLine5Obj;
				}
			}
			
			// Amount stays text, so a value such as 1250.00 keeps its exact formatting, and any
			// numeric handling is left to callers.
			if (soap.hasProperty("Amount"))
			{
				Object amountObj = soap.getProperty("Amount");

				if (amountObj != null && amountObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) amountObj;
					amount = primitive.toString();
				}
				else if (amountObj != null && amountObj instanceof String)
				{
					amount = (String) amountObj;
				}
			}

			if (soap.hasProperty("CaseNumber"))
			{
				Object caseNumberObj = soap.getProperty("CaseNumber");

				if (caseNumberObj != null && caseNumberObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) caseNumberObj;
					caseNumber = primitive.toString();
				}
				else if (caseNumberObj != null && caseNumberObj instanceof String)
				{
					caseNumber = (String) caseNumberObj;
				}
			}
			
			if (soap.hasProperty("CourtName"))
			{
				Object courtNameObj = soap.getProperty("CourtName");

				if (courtNameObj != null && courtNameObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) courtNameObj;
					courtName = primitive.toString();
				}
				else if (courtNameObj != null && courtNameObj instanceof String)
				{
					courtName = (String) courtNameObj;
				}
			}
			
			if (soap.hasProperty("DateEnd"))
			{
				Object dateEndObj = soap.getProperty("DateEnd");

				if (dateEndObj != null && dateEndObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) dateEndObj;
					dateEnd = primitive.toString();
				}
				else if (dateEndObj != null && dateEndObj instanceof String)
				{
					dateEnd = (String) dateEndObj;
				}
			}
			
			// Dob, like DateEnd and JudgementDate, is kept in whatever text form the service
			// sends.
			if (soap.hasProperty("Dob"))
			{
				Object dobObj = soap.getProperty("Dob");

				if (dobObj != null && dobObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) dobObj;
					dob = primitive.toString();
				}
				else if (dobObj != null && dobObj instanceof String)
				{
					dob = (String) dobObj;
				}
			}
			
			if (soap.hasProperty("JudgementDate"))
			{
				Object judgementDateObj = soap.getProperty("JudgementDate");

				if (judgementDateObj != null && judgementDateObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) judgementDateObj;
					judgementDate = primitive.toString();
				}
				else if (judgementDateObj != null && judgementDateObj instanceof String)
				{
					judgementDate = (String) judgementDateObj;
				}
			}
			
			if (soap.hasProperty("JudgementType"))
			{
				Object judgementTypeObj = soap.getProperty("JudgementType");

				if (judgementTypeObj != null && judgementTypeObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) judgementTypeObj;
					judgementType = primitive.toString();
				}
				else if (judgementTypeObj != null && judgementTypeObj instanceof String)
				{
					judgementType = (String) judgementTypeObj;
				}
			}
			
			if (soap.hasProperty("Name"))
			{
				Object nameObj = soap.getProperty("Name");

				if (nameObj != null && nameObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) nameObj;
					name = primitive.toString();
				}
				else if (nameObj != null && nameObj instanceof String)
				{
					name = (String) nameObj;
				}
			}
			
			if (soap.hasProperty("Postcode"))
			{
				Object postcodeObj = soap.getProperty("Postcode");

				if (postcodeObj != null && postcodeObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) postcodeObj;
					postcode = primitive.toString();
				}
				else if (postcodeObj != null && postcodeObj instanceof String)
				{
					postcode = (String) postcodeObj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index)
	{
		Object prop;
		
		// Returns the field for a ksoap2 index in the same order as getPropertyInfo, for example
		// index 12 gives name and 13 gives postcode; any index outside 0 to 13 returns null.
		switch (index)
		{
			case 0:
			{
				prop = address1;
				break;
			}
			case 1:
			{
				prop = address2;
				break;
			}
			case 2:
			{
				prop = address3;
				break;
			}
			case 3:
			{
				prop = address4;
				break;
			}
			case 4:
			{
				prop = address5;
				break;
			}
			case 5:
			{
				prop = amount;
				break;
			}
			case 6:
			{
				prop = caseNumber;
				break;
			}
			case 7:
			{
				prop = courtName;
				break;
			}
			case 8:
			{
				prop = dateEnd;
				break;
			}
			case 9:
			{
				prop = dob;
				break;
			}
			case 10:
			{
				prop = judgementDate;
				break;
			}
			case 11:
			{
				prop = judgementType;
				break;
			}
			case 12:
			{
				prop = name;
				break;
			}
			case 13:
			{
				prop = postcode;
				break;
			}
			default:
			{
				prop = null;
				break;
			}
		}

		return prop;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases in getProperty and getPropertyInfo, so a serializer
		// walking indexes 0 to count minus 1 sees each field once.
		return 14;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo pi)
	{
		// Fills pi with the property name and string type for an index; the names match those the
		// SoapObject constructor reads, so writing and reading use the same properties. The
		// properties table is not used.
		switch (index)
		{
			case 0:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Address1";
				break;
			}
			case 1:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Address2";
				break;
			}
			case 2:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Address3";
				break;
			}
			case 3:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Address4";
				break;
			}
			case 4:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Address5";
				break;
			}
			case 5:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Amount";
				break;
			}
			case 6:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "CaseNumber";
				break;
			}
			case 7:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "CourtName";
				break;
			}
			case 8:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "DateEnd";
				break;
			}
			case 9:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Dob";
				break;
			}
			case 10:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "JudgementDate";
				break;
			}
			case 11:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "JudgementType";
				break;
			}
			case 12:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Name";
				break;
			}
			case 13:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "Postcode";
				break;
			}
			default:
			{
				// Only logs; pi keeps whatever type and name it already had.
				Log.e(TAG, "Trying to read unknown property");
				break;
			}
		}
	}

	/**
	 * Values passed in are dropped, so the SoapObject and Parcel constructors are the only ways
	 * the fields get set.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// read only object
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order is the contract with the Parcel constructor; flags are not used because only
		// strings are written.
		dest.writeString(address1);
		dest.writeString(address2);
		dest.writeString(address3);
		dest.writeString(address4);
		dest.writeString(address5);
		dest.writeString(amount);
		dest.writeString(caseNumber);
		dest.writeString(courtName);
		dest.writeString(dateEnd);
		dest.writeString(dob);
		dest.writeString(judgementDate);
		dest.writeString(judgementType);
		dest.writeString(name);
		dest.writeString(postcode);
	}

	/**
	 * Standard Parcelable.Creator reading object.
	 */
	public static final Parcelable.Creator<CcjInfo> CREATOR = new Parcelable.Creator<CcjInfo>()
			{
				// Return an instance inflated from a parcel
				@Override
				public CcjInfo createFromParcel(Parcel source)
				{
					// Delegates to the Parcel constructor, which must consume exactly the fourteen
					// strings written.
					return new CcjInfo(source);
				}

				@Override
				public CcjInfo[] newArray(int size)
				{
					// Returns an array of nulls of the requested size for the platform to fill.
					return new CcjInfo[size];
				}
			};

	/**
	 * The getters are named getAddressLine1 to getAddressLine5 but return the fields read from
	 * properties Address1 to Address5.
	 */
	public String getAddressLine1()
	{
		return address1;
	}

	public String getAddressLine2()
	{
		return address2;
	}

	public String getAddressLine3()
	{
		return address3;
	}

	public String getAddressLine4()
	{
		return address4;
	}

	public String getAddressLine5()
	{
		return address5;
	}
	
	public String getAmount()
	{
		return amount;
	}

	public String getCaseNumber()
	{
		return caseNumber;
	}

	public String getCourtName()
	{
		return courtName;
	}

	public String getDateEnd()
	{
		return dateEnd;
	}

	public String getDob()
	{
		return dob;
	}

	public String getJudgementDate()
	{
		return judgementDate;
	}

	public String getJudgementType()
	{
		return judgementType;
	}

	public String getName()
	{
		return name;
	}

	public String getPostcode()
	{
		// Like every getter here, returns the stored reference, which is null when the property
		// was not supplied.
		return postcode;
	}
}
