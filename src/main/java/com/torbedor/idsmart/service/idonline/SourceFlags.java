/*
 * Holds twenty-one boolean flags taken from a ksoap2 SOAP response and carries them through both
 * ksoap2 serialization and Android Parcels. The SoapObject constructor reads each flag by element
 * name and falls back to false whenever the element is absent, null or of an unexpected type.
 * ksoap2 sees the flags through getPropertyCount, getProperty and getPropertyInfo, which all use
 * one fixed index order from 0 (Director) to 20 (Tr). Parcels store the flags as one byte each in
 * that same order, so writeToParcel and the Parcel constructor have to stay in step. setProperty
 * has an empty body, so the constructors are the only code here that assigns the flags.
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
 * Implements KvmSerializable so ksoap2 can list the flags by index when building a request.
 * Implements Parcelable so an instance can pass through an Intent or Bundle.
 */
public class SourceFlags implements KvmSerializable, Parcelable
{
	/**
	 * Log tag used only by getPropertyInfo when it is asked for an index outside 0 to 20.
	 */
	static final String TAG = SourceFlags.class.getSimpleName();

	/**
	 * Constructor to create the item from a SoapObject
	 */
	public SourceFlags(SoapObject soapObject)
	{
		// A null SoapObject gives an all-false instance. This is the same result as a SoapObject
		// that lacks every named element.
		if (soapObject == null)
		{
			director = false;
			eR2000 = false;
			eR2001 = false;
			eR2002 = false;
			eR2003 = false;
			eR2004 = false;
			eR2005 = false;
			eR2006 = false;
			eR2007 = false;
			eR2008 = false;
			eR2009 = false;
			eR2010 = false;
			eR2011 = false;
			experian = false;
			insolvencyService = false;
			registryTrust = false;
			rollingRegister = false;
			rr = false;
			scottishLR = false;
			shareholder = false;
			tr = false;
		}
		else
		{
			// Reused for every lookup below. Each flag block fills it afresh before testing it, so
			// no value leaks from one flag to the next.
			Object property;

			// Each block checks hasProperty before getProperty, so a missing element goes to the
			// plain false branch instead of being looked up.
			if (soapObject.hasProperty("Director"))
			{
				property = soapObject.getProperty("Director");
				// The class must equal SoapPrimitive exactly, which is stricter than instanceof.
				// Its text goes through Boolean.parseBoolean, which gives true only for "true" in
				// any letter case. So "true" and "TRUE" give true, while "1", "yes" or an empty
				// text give false.
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					director = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					// Covers a value that is already a java.lang.Boolean rather than wire text,
					// for example a SoapObject built in code. Unboxing is safe because the null
					// case was excluded first.
					director = (Boolean) property;
				}
				else
					director = false;
			}
			else
				director = false;

			// Same three-way rule as Director: SoapPrimitive text is parsed, a Boolean is unboxed,
			// and anything else or a missing element gives false. The blocks for ER2001 to ER2011
			// repeat it with only the name changed.
			if (soapObject.hasProperty("ER2000"))
			{
				property = soapObject.getProperty("ER2000");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2000 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2000 = (Boolean) property;
				}
				else
					eR2000 = false;
			}
			else
				eR2000 = false;

			if (soapObject.hasProperty("ER2001"))
			{
				property = soapObject.getProperty("ER2001");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2001 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2001 = (Boolean) property;
				}
				else
					eR2001 = false;
			}
			else
				eR2001 = false;

			if (soapObject.hasProperty("ER2002"))
			{
				property = soapObject.getProperty("ER2002");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2002 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2002 = (Boolean) property;
				}
				else
					eR2002 = false;
			}
			else
				eR2002 = false;

			if (soapObject.hasProperty("ER2003"))
			{
				property = soapObject.getProperty("ER2003");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2003 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2003 = (Boolean) property;
				}
				else
					eR2003 = false;
			}
			else
				eR2003 = false;

			if (soapObject.hasProperty("ER2004"))
			{
				property = soapObject.getProperty("ER2004");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2004 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2004 = (Boolean) property;
				}
				else
					eR2004 = false;
			}
			else
				eR2004 = false;

			if (soapObject.hasProperty("ER2005"))
			{
				property = soapObject.getProperty("ER2005");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2005 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2005 = (Boolean) property;
				}
				else
					eR2005 = false;
			}
			else
				eR2005 = false;

			if (soapObject.hasProperty("ER2006"))
			{
				property = soapObject.getProperty("ER2006");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2006 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2006 = (Boolean) property;
				}
				else
					eR2006 = false;
			}
			else
				eR2006 = false;

			if (soapObject.hasProperty("ER2007"))
			{
				property = soapObject.getProperty("ER2007");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2007 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2007 = (Boolean) property;
				}
				else
					eR2007 = false;
			}
			else
				eR2007 = false;

			if (soapObject.hasProperty("ER2008"))
			{
				property = soapObject.getProperty("ER2008");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2008 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2008 = (Boolean) property;
				}
				else
					eR2008 = false;
			}
			else
				eR2008 = false;

			if (soapObject.hasProperty("ER2009"))
			{
				property = soapObject.getProperty("ER2009");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2009 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2009 = (Boolean) property;
				}
				else
					eR2009 = false;
			}
			else
				eR2009 = false;

			if (soapObject.hasProperty("ER2010"))
			{
				property = soapObject.getProperty("ER2010");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2010 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2010 = (Boolean) property;
				}
				else
					eR2010 = false;
			}
			else
				eR2010 = false;

			if (soapObject.hasProperty("ER2011"))
			{
				property = soapObject.getProperty("ER2011");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					eR2011 = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					eR2011 = (Boolean) property;
				}
				else
					eR2011 = false;
			}
			else
				eR2011 = false;

			// The name strings read here must match the names getPropertyInfo gives for the same
			// field, or a value written by ksoap2 would not be read back under the same name.
			if (soapObject.hasProperty("Experian"))
			{
				property = soapObject.getProperty("Experian");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					experian = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					experian = (Boolean) property;
				}
				else
					experian = false;
			}
			else
				experian = false;

			if (soapObject.hasProperty("InsolvencyService"))
			{
				property = soapObject.getProperty("InsolvencyService");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					insolvencyService = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					insolvencyService = (Boolean) property;
				}
				else
					insolvencyService = false;
			}
			else
				insolvencyService = false;

			if (soapObject.hasProperty("RegistryTrust"))
			{
				property = soapObject.getProperty("RegistryTrust");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					registryTrust = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					registryTrust = (Boolean) property;
				}
				else
					registryTrust = false;
			}
			else
				registryTrust = false;

			if (soapObject.hasProperty("RollingRegister"))
			{
				property = soapObject.getProperty("RollingRegister");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					rollingRegister = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					rollingRegister = (Boolean) property;
				}
				else
					rollingRegister = false;
			}
			else
				rollingRegister = false;

			// The key is spelled "Rr", with one capital letter, exactly as index 17 in
			// getPropertyInfo. Keep the two spellings identical when editing either one.
			if (soapObject.hasProperty("Rr"))
			{
				property = soapObject.getProperty("Rr");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					rr = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					rr = (Boolean) property;
				}
				else
					rr = false;
			}
			else
				rr = false;

			if (soapObject.hasProperty("ScottishLR"))
			{
				property = soapObject.getProperty("ScottishLR");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					scottishLR = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					scottishLR = (Boolean) property;
				}
				else
					scottishLR = false;
			}
			else
				scottishLR = false;

			if (soapObject.hasProperty("Shareholder"))
			{
				property = soapObject.getProperty("Shareholder");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					shareholder = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					shareholder = (Boolean) property;
				}
				else
					shareholder = false;
			}
			else
				shareholder = false;

			// Last flag. Tr sits at index 20 in every index-based method and is the last byte in
			// the Parcel layout.
			if (soapObject.hasProperty("Tr"))
			{
				property = soapObject.getProperty("Tr");
				if (property != null && property.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) property;
					tr = Boolean.parseBoolean((j.toString()));
				}
				else if (property != null && property instanceof Boolean)
				{
					tr = (Boolean) property;
				}
				else
					tr = false;
			}
			else
				tr = false;

		}
	}

	/**
	 * Returns the flag for a ksoap2 property index, boxed as a Boolean. The order must match
	 * getPropertyInfo: for example, index 13 returns experian here and is named "Experian" there.
	 * Any index outside 0 to 20 returns null.
	 */
	@Override
	public Object getProperty(int arg0)
	{
		switch (arg0)
		{
			case 0:
				return director;
			case 1:
				return eR2000;
			case 2:
				return eR2001;
			case 3:
				return eR2002;
			case 4:
				return eR2003;
			case 5:
				return eR2004;
			case 6:
				return eR2005;
			case 7:
				return eR2006;
			case 8:
				return eR2007;
			case 9:
				return eR2008;
			case 10:
				return eR2009;
			case 11:
				return eR2010;
			case 12:
				return eR2011;
			case 13:
				return experian;
			case 14:
				return insolvencyService;
			case 15:
				return registryTrust;
			case 16:
				return rollingRegister;
			case 17:
				return rr;
			case 18:
				return scottishLR;
			case 19:
				return shareholder;
			case 20:
				return tr;
		}
		return null;
	}

	/**
	 * There are 21 flags: Director, twelve ER flags from ER2000 to ER2011, and eight named sources
	 * from Experian to Tr. This gives indexes 0 to 20. Adding a flag means changing this count,
	 * both switches and both Parcel methods.
	 */
	@Override
	public int getPropertyCount()
	{
		return 21;
	}

	/**
	 * Gives ksoap2 the element name and boolean type for an index; ksoap2 pairs this with
	 * getProperty when it writes XML. The Hashtable argument is not read. For an unknown index the
	 * default branch only logs, so info keeps whatever name and type it already had.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Director";
				break;
			case 1:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2000";
				break;
			case 2:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2001";
				break;
			case 3:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2002";
				break;
			case 4:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2003";
				break;
			case 5:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2004";
				break;
			case 6:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2005";
				break;
			case 7:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2006";
				break;
			case 8:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2007";
				break;
			case 9:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2008";
				break;
			case 10:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2009";
				break;
			case 11:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2010";
				break;
			case 12:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ER2011";
				break;
			case 13:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Experian";
				break;
			case 14:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "InsolvencyService";
				break;
			case 15:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "RegistryTrust";
				break;
			case 16:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "RollingRegister";
				break;
			case 17:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Rr";
				break;
			case 18:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "ScottishLR";
				break;
			case 19:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Shareholder";
				break;
			case 20:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Tr";
				break;
			default:
				Log.e(TAG, "Trying to read unknown property");
		}
	}

	/**
	 * Has an empty body, so any value ksoap2 passes in through this method is dropped and the
	 * fields keep their constructor values.
	 */
	@Override
	public void setProperty(int arg1, Object arg2)
	{
	}


	/**
	 * Reads exactly 21 bytes in the order writeToParcel writes them. Only a byte of 1 gives true,
	 * so 0 or any other value gives false. If the two orders ever differ, values shift onto the
	 * wrong flags: writing Director first but reading ER2000 first would swap them.
	 */
	public SourceFlags(Parcel in)
	{
		director = in.readByte() == 1;
		eR2000 = in.readByte() == 1;
		eR2001 = in.readByte() == 1;
		eR2002 = in.readByte() == 1;
		eR2003 = in.readByte() == 1;
		eR2004 = in.readByte() == 1;
		eR2005 = in.readByte() == 1;
		eR2006 = in.readByte() == 1;
		eR2007 = in.readByte() == 1;
		eR2008 = in.readByte() == 1;
		eR2009 = in.readByte() == 1;
		eR2010 = in.readByte() == 1;
		eR2011 = in.readByte() == 1;
		experian = in.readByte() == 1;
		insolvencyService = in.readByte() == 1;
		registryTrust = in.readByte() == 1;
		rollingRegister = in.readByte() == 1;
		rr = in.readByte() == 1;
		scottishLR = in.readByte() == 1;
		shareholder = in.readByte() == 1;
		tr = in.readByte() == 1;
	}

	/**
	 * Returns 0 because the parcel holds only plain bytes and no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes one byte per flag, 1 for true and 0 for false, 21 bytes in total, in the index order
	 * used elsewhere. The flags argument has no effect on the output.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeByte((byte)(director ? 1 : 0));
		dest.writeByte((byte)(eR2000 ? 1 : 0));
		dest.writeByte((byte)(eR2001 ? 1 : 0));
		dest.writeByte((byte)(eR2002 ? 1 : 0));
		dest.writeByte((byte)(eR2003 ? 1 : 0));
		dest.writeByte((byte)(eR2004 ? 1 : 0));
		dest.writeByte((byte)(eR2005 ? 1 : 0));
		dest.writeByte((byte)(eR2006 ? 1 : 0));
		dest.writeByte((byte)(eR2007 ? 1 : 0));
		dest.writeByte((byte)(eR2008 ? 1 : 0));
		dest.writeByte((byte)(eR2009 ? 1 : 0));
		dest.writeByte((byte)(eR2010 ? 1 : 0));
		dest.writeByte((byte)(eR2011 ? 1 : 0));
		dest.writeByte((byte)(experian ? 1 : 0));
		dest.writeByte((byte)(insolvencyService ? 1 : 0));
		dest.writeByte((byte)(registryTrust ? 1 : 0));
		dest.writeByte((byte)(rollingRegister ? 1 : 0));
		dest.writeByte((byte)(rr ? 1 : 0));
		dest.writeByte((byte)(scottishLR ? 1 : 0));
		dest.writeByte((byte)(shareholder ? 1 : 0));
		dest.writeByte((byte)(tr ? 1 : 0));
	}

	/**
	 * Only director and eR2000 are final, and each constructor assigns them once on every path.
	 * The other nineteen fields are public and not final, so callers can change them after
	 * construction.
	 */
	public final boolean director;
	public final boolean eR2000;
	public boolean eR2001;
	public boolean eR2002;
	public boolean eR2003;
	public boolean eR2004;
	public boolean eR2005;
	public boolean eR2006;
	public boolean eR2007;
	public boolean eR2008;
	public boolean eR2009;
	public boolean eR2010;
	public boolean eR2011;
	public boolean experian;
	public boolean insolvencyService;
	public boolean registryTrust;
	public boolean rollingRegister;
	public boolean rr;
	public boolean scottishLR;
	public boolean shareholder;
	public boolean tr;

	/**
	 * Android finds this field by its name, CREATOR, when it rebuilds a SourceFlags from a Parcel.
	 * It must stay public, static and named exactly this way.
	 */
	public static final Creator<SourceFlags> CREATOR = new Creator<SourceFlags>()
	{
		@Override
		public SourceFlags createFromParcel(Parcel in)
		{
			// Hands the Parcel to the Parcel constructor, which reads the 21 flag bytes from the
			// parcel's current position.
			return new SourceFlags(in);
		}

		@Override
		public SourceFlags[] newArray(int size)
		{
			// Returns an array of the requested size with every slot null; Android fills the slots
			// itself when it unparcels an array.
			return new SourceFlags[size];
		}
	};
}
