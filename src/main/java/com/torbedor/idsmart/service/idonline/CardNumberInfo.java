/*
 * Holds three card-check results, two booleans and one string, read either from a SOAP response or
 * from a Parcel, and exposes them to ksoap2 by index and to Android by parcel. The SoapObject
 * constructor takes each named property only when it is present and is a SoapPrimitive or an
 * already typed value, leaving false or null otherwise. Index order in getProperty and
 * getPropertyInfo, and field order in the Parcel constructor and writeToParcel, must each stay in
 * step.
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
 * Class used with IDOnline service object. Holds information on whether a card number is valid.
 */
class CardNumberInfo implements KvmSerializable, Parcelable
{
	/**
	 * Log tag for the unknown-index message in getPropertyInfo.
	 */
	static final String TAG = CardNumberInfo.class.getSimpleName();

	private boolean cardNumberValid;
	private String  cardTypeConfirm;
	private boolean cardTypeValid;

	public CardNumberInfo() { }

	/**
	 * Can be used to inflate CardNumberInfo from a Parcel.
	 * @param source the Parcel to read.
	 */
	public CardNumberInfo(Parcel source)
	{
		// Reads in the order writeToParcel writes; byte 1 becomes true and any other byte becomes
		// false.
		cardNumberValid  = source.readByte() == 1;
		cardTypeConfirm  = source.readString();
		cardTypeValid = source.readByte() == 1;
	}

	/**
	 * Can be used to inflate CardNumberInfo from a SOAP response.
	 * @param soap the SoapObject to read.
	 */
	public CardNumberInfo(SoapObject soap)
	{
		if (soap != null)
		{
			if (soap.hasProperty("CardNumberValid"))
			{
				Object cardNumberValidObj = soap.getProperty("CardNumberValid");

				// Exact class match: a SoapPrimitive subclass skips this branch and, not being a
				// Boolean, leaves the field false.
				if (cardNumberValidObj != null && cardNumberValidObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) cardNumberValidObj;
					// parseBoolean gives true only for the text true in any letter case, so a
					// value such as 1 yields false.
					cardNumberValid = Boolean.parseBoolean(primitive.toString());
				}
				else if (cardNumberValidObj != null && cardNumberValidObj instanceof Boolean)
				{
					cardNumberValid = (Boolean) cardNumberValidObj;
				}
			}
			
			if (soap.hasProperty("CardTypeConfirm"))
			{
				Object cardTypeConfirmObj = soap.getProperty("CardTypeConfirm");

				if (cardTypeConfirmObj != null && cardTypeConfirmObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) cardTypeConfirmObj;
					cardTypeConfirm = primitive.toString();
				}
				else if (cardTypeConfirmObj != null && cardTypeConfirmObj instanceof String)
				{
					cardTypeConfirm = (String) cardTypeConfirmObj;
				}
			}
			
			if (soap.hasProperty("CardTypeValid"))
			{
				Object cardTypeValidObj = soap.getProperty("CardTypeValid");

				if (cardTypeValidObj != null && cardTypeValidObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive primitive = (SoapPrimitive) cardTypeValidObj;
					cardTypeValid = Boolean.parseBoolean(primitive.toString());
				}
				else if (cardTypeValidObj != null && cardTypeValidObj instanceof Boolean)
				{
					cardTypeValid = (Boolean) cardTypeValidObj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index)
	{
		Object prop;
		
		// Indexes 0 to 2 follow the same order as getPropertyInfo; the booleans come back boxed
		// and any other index gives null.
		switch (index)
		{
			case 0:
			{
				prop = cardNumberValid;
				break;
			}
			case 1:
			{
				prop = cardTypeConfirm;
				break;
			}
			case 2:
			{
				prop = cardTypeValid;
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
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo pi)
	{
		switch (index)
		{
			case 0:
			{
				// The names set here match the names the SoapObject constructor reads, so both
				// directions use the same properties.
				pi.type = PropertyInfo.BOOLEAN_CLASS;
				pi.name = "CardNumberValid";
				break;
			}
			case 1:
			{
				pi.type = PropertyInfo.STRING_CLASS;
				pi.name = "CardTypeConfirm";
				break;
			}
			case 2:
			{
				pi.type = PropertyInfo.BOOLEAN_CLASS;
				pi.name = "CardTypeValid";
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
	 * Values passed in are dropped, so the fields are set only by the SoapObject and Parcel
	 * constructors.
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
		// Each boolean goes out as one byte, 1 or 0, which the Parcel constructor reads back in
		// the same position.
		dest.writeByte((byte) (cardNumberValid ? 1 : 0));
		dest.writeString(cardTypeConfirm);
		dest.writeByte((byte) (cardTypeValid ? 1 : 0));
	}

	/**
	 * Standard Parcelable.Creator reading object.
	 */
	public static final Parcelable.Creator<CardNumberInfo> CREATOR = new Parcelable.Creator<CardNumberInfo>()
																   {
				// Return an instance inflated from a parcel
				@Override
				public CardNumberInfo createFromParcel(Parcel source)
				{
					return new CardNumberInfo(source);
				}

				@Override
				public CardNumberInfo[] newArray(int size)
				{
					return new CardNumberInfo[size];
				}
			};

	/**
	 * Stays false when the response lacked CardNumberValid or held it as a type the SoapObject
	 * constructor does not handle.
	 */
	public boolean isCardNumberValid()
	{
		return cardNumberValid;
	}

	public String getCardTypeConfirm()
	{
		return cardTypeConfirm;
	}

	public boolean isCardTypeValid()
	{
		return cardTypeValid;
	}
}
