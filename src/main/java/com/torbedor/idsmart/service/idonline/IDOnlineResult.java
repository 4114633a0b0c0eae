/*
 * Holds the parsed reply of the identity check SOAP call and carries it between Android
 * components. The SoapObject constructor copies each named response element it finds into a field.
 * Complex elements become nested info objects, and primitives are accepted either as SoapPrimitive
 * text or as already boxed values. The same 23 fields are exposed to ksoap2 through two index
 * tables, getProperty and getPropertyInfo, that must agree. They are also written to and read from
 * a Parcel in one fixed order shared by writeToParcel and the Parcel constructor.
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

public class IDOnlineResult implements KvmSerializable, Parcelable {

	/**
	 * Log tag, used only when getPropertyInfo is asked for an index it does not know.
	 */
	static final String TAG = IDOnlineResult.class.getSimpleName();

	//#-##Members___________________________________________________________________________________
	private double iDSmartCreditsAfter;
	/**
	 * These and the other primitive fields keep their Java defaults (0.0, 0, false) when the
	 * response omits them, so an absent value cannot be told apart from a zero or false one.
	 */
	private double iDSmartCreditsBefore;
	private boolean credivaFullER;
	private int traceSmartCreditsAfter;
	
	private boolean mpan;
	private boolean nHS;
	private boolean ni;
	
	/**
	 * Null until a DOB element is parsed; both getDateOfBirth and getDateOfBirthMatchType return
	 * this same field.
	 */
	private String dOB;
	
	/**
	 * Nested objects stay null when their element is missing from the response; writeParcelable
	 * and readParcelable both accept null, so a partial result still round-trips through a Parcel.
	 */
	private AddressInfo address;
	private BankAccountInfo bankaccount;
	private BirthInfo birth;

	private TelephoneInfo telephone;
	private MobileInfo mobile;

	private CardInfo cardAVS;
	private CardNumberInfo cardNumber;
	
	private DeathscreenInfo deathscreen;
	
	private PassportInfo passport;
	private DrivingLicenceInfo drivingLicence;
	
	private SummaryInfo summary;

	/**
	 * List-valued elements; getPropertyInfo describes them to ksoap2 as vectors, and the getters
	 * hand them out as List.
	 */
	private CcjInfoList ccj;
	private InsolvencyResultList insolvency;
	private SanctionInfoList sanction;
	private SmartlinkInfoList smartlink;

	//#-##Constructor____________________________________________________________________________________________
	IDOnlineResult()
	{}

	// Assume we just wrote out the contents in the same order
	public IDOnlineResult(Parcel in)
	{
		// Reads must mirror writeToParcel field for field and type for type; moving or dropping
		// one read shifts every later value and corrupts the rest of the object.
		this.address = in.readParcelable(AddressInfo.class.getClassLoader());
		this.bankaccount = in.readParcelable(BankAccountInfo.class.getClassLoader());
		this.birth = in.readParcelable(BirthInfo.class.getClassLoader());
		this.cardAVS = in.readParcelable(CardInfo.class.getClassLoader());
		this.cardNumber = in.readParcelable(CardNumberInfo.class.getClassLoader());
		this.ccj = in.readParcelable(CcjInfoList.class.getClassLoader());
		// Booleans travel as a single byte, 1 for true; any other byte reads back as false.
		this.credivaFullER = in.readByte() == 1;
		this.deathscreen = in.readParcelable(DeathscreenInfo.class.getClassLoader());
		this.dOB = in.readString();
		this.drivingLicence = in.readParcelable(DrivingLicenceInfo.class.getClassLoader());
		this.iDSmartCreditsAfter = in.readDouble();
		this.iDSmartCreditsBefore = in.readDouble();
		this.insolvency = in.readParcelable(InsolvencyResultList.class.getClassLoader());
		this.mobile = in.readParcelable(MobileInfo.class.getClassLoader());
		this.mpan = in.readByte() == 1;
		this.nHS = in.readByte() == 1;
		this.ni = in.readByte() == 1;
		this.passport = in.readParcelable(PassportInfo.class.getClassLoader());
		this.sanction = in.readParcelable(SanctionInfoList.class.getClassLoader());
		this.smartlink = in.readParcelable(SmartlinkInfo.class.getClassLoader());
		this.summary = in.readParcelable(SummaryInfo.class.getClassLoader());
		this.telephone = in.readParcelable(TelephoneInfo.class.getClassLoader());
		this.traceSmartCreditsAfter = in.readInt();
	}
	
	public IDOnlineResult(SoapObject soapObject)
	{
		// A null response leaves every field at its default instead of failing.
		if(soapObject != null)
		{
			if(soapObject.hasProperty("Address"))
			{
				// The cast assumes the element arrived as a complex SoapObject; a primitive value
				// under this name would throw ClassCastException and abort the whole constructor.
				SoapObject j = (SoapObject) soapObject.getProperty("Address");
				address = new AddressInfo(j);
			}
			if(soapObject.hasProperty("Bankaccount"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Bankaccount");
				bankaccount = new BankAccountInfo(j);
			}
			if(soapObject.hasProperty("Birth"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Birth");
				birth = new BirthInfo(j);
			}
			if(soapObject.hasProperty("CardAVS"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("CardAVS");
				cardAVS = new CardInfo(j);
			}
			if(soapObject.hasProperty("CardNumber"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("CardNumber");
				cardNumber = new CardNumberInfo(j);
			}
			if(soapObject.hasProperty("Ccj"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Ccj");
				ccj = new CcjInfoList(j);
			}
			if(soapObject.hasProperty("CredivaFullER"))
			{
				Object j = soapObject.getProperty("CredivaFullER");
				// The exact class match means only a plain SoapPrimitive takes the text path, and
				// a boxed Boolean is taken as is; any other value leaves the field false.
				// Boolean.parseBoolean accepts the word true in any case, so "True" gives true but
				// "1" gives false.
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					credivaFullER =Boolean.parseBoolean( j2.toString());
				}
				else if (j != null && j instanceof Boolean)
				{
					credivaFullER = (Boolean)j;
				}
			}
			if(soapObject.hasProperty("DOB"))
			{
				Object j = soapObject.getProperty("DOB");
				// The date is kept as the raw text the service sent; no date parsing happens here.
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					dOB = j2.toString();
				}
				else if (j != null && j instanceof String)
				{
					dOB = (String)j;
				}
			}
			if(soapObject.hasProperty("Deathscreen"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Deathscreen");
				deathscreen = new DeathscreenInfo(j);
			}
			if(soapObject.hasProperty("DrivingLicence"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("DrivingLicence");
				drivingLicence = new DrivingLicenceInfo(j);
			}
			if(soapObject.hasProperty("IDSmartCreditsAfter"))
			{
				Object j = soapObject.getProperty("IDSmartCreditsAfter");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					// Double.parseDouble turns "12.5" into 12.5 but throws NumberFormatException
					// on empty or non-numeric text, which ends construction for the whole result.
					iDSmartCreditsAfter = Double.parseDouble(j2.toString());
				}
				else if (j != null && j instanceof Number)
				{
					iDSmartCreditsAfter = ((Number)j).doubleValue();
				}
			}
			if(soapObject.hasProperty("IDSmartCreditsBefore"))
			{
				Object j = soapObject.getProperty("IDSmartCreditsBefore");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					iDSmartCreditsBefore = Double.parseDouble(j2.toString());
				}
				else if (j != null && j instanceof Number)
				{
					iDSmartCreditsBefore = ((Number)j).doubleValue();
				}
			}
			if(soapObject.hasProperty("Insolvency"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Insolvency");
				insolvency = new InsolvencyResultList(j);
			}
			if(soapObject.hasProperty("Mobile"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Mobile");
				mobile = new MobileInfo(j);
			}
			if(soapObject.hasProperty("Mpan"))
			{
				Object j = soapObject.getProperty("Mpan");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					mpan = Boolean.parseBoolean(j2.toString());
				}
				else if (j != null && j instanceof Boolean)
				{
					mpan = (Boolean)j;
				}
			}
			if(soapObject.hasProperty("NHS"))
			{
				Object j = soapObject.getProperty("NHS");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					nHS = Boolean.parseBoolean(j2.toString());
				}
				else if (j != null && j instanceof Boolean)
				{
					nHS = (Boolean)j;
				}
			}
			if(soapObject.hasProperty("Ni"))
			{
				Object j = soapObject.getProperty("Ni");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					ni = Boolean.parseBoolean(j2.toString());
				}
				else if (j != null && j instanceof Boolean)
				{
					ni = (Boolean)j;
				}
			}
			if(soapObject.hasProperty("Passport"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Passport");
				passport = new PassportInfo(j);
			}
			if(soapObject.hasProperty("Sanction"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Sanction");
				sanction = new SanctionInfoList(j);
			}
			if(soapObject.hasProperty("Smartlink"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Smartlink");
				smartlink = new SmartlinkInfoList(j);
			}
			if(soapObject.hasProperty("Summary"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Summary");
				summary = new SummaryInfo(j);
			}
			if(soapObject.hasProperty("Telephone"))
			{
				SoapObject j = (SoapObject) soapObject.getProperty("Telephone");
				telephone = new TelephoneInfo(j);
			}
			if(soapObject.hasProperty("TraceSmartCreditsAfter"))
			{
				Object j = soapObject.getProperty("TraceSmartCreditsAfter");
				if(j!= null && j.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j2 = (SoapPrimitive)j;
					// Integer.parseInt rejects decimal text such as "3.0" with
					// NumberFormatException, whereas a boxed Number goes through intValue and is
					// truncated, so 3.9 becomes 3.
					traceSmartCreditsAfter =  Integer.parseInt(j2.toString());
				}
				else if (j != null && j instanceof Number)
				{
					traceSmartCreditsAfter = ((Number)j).intValue();
				}
			}
		}
	}

	//#-##KvmSerializable_________________________________________________________________________
	@Override
	public Object getProperty(int idx)
	{
		// Each index must name the same element as the same case in getPropertyInfo. An index
		// outside 0 to 22 matches no case and returns null.
		Object res = null;
		switch(idx)
		{
		case 0 :	res = this.address;		break ;
		case 1 :	res = this.bankaccount;		break ;
		case 2 :	res = this.birth;			break ;
		case 3 :	res = this.cardAVS;			break ;
		case 4 :	res = this.cardNumber;		break ;
		case 5 :	res = this.ccj;				break ;
		// Primitive fields are autoboxed here, so ksoap2 receives Boolean, Double or Integer
		// objects.
		case 6 :	res = this.credivaFullER;	break ;
		case 7 :	res = this.dOB;				break ;
		case 8 :	res = this.deathscreen;		break ;
		case 9 :	res = this.drivingLicence;	break ;
		case 10 :	res = this.iDSmartCreditsAfter;		break ;
		case 11 :	res = this.iDSmartCreditsBefore;	break ;
		case 12 :	res = this.insolvency;		break ;
		case 13 :	res = this.mobile;			break ;
		case 14 :	res = this.mpan;			break ;
		case 15 :	res = this.nHS;				break ;
		case 16 :	res = this.ni;				break ;
		case 17 :	res = this.passport;		break ;
		case 18 :	res = this.sanction;		break ;
		case 19 :	res = this.smartlink;		break ;
		case 20 :	res = this.summary;			break ;
		case 21 :	res = this.telephone;		break ;
		case 22 :	res = this.traceSmartCreditsAfter;	break ;	
		}
		return res;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases handled in getProperty and getPropertyInfo, indices 0 to
		// 22.
		return 23;
	}

	@Override
	public void getPropertyInfo(int idx, Hashtable hashtable, PropertyInfo propertyInfo)
	{
		switch(idx)
		{
		case 0 :	propertyInfo.type = AddressInfo.class;									propertyInfo.name = "Address";					break ;
		case 1 :	propertyInfo.type = BankAccountInfo.class;								propertyInfo.name = "Bankaccount";				break ;
		case 2 :	propertyInfo.type = BirthInfo.class;									propertyInfo.name = "Birth";					break ;
		case 3 :	propertyInfo.type = CardInfo.class;										propertyInfo.name = "CardAVS";					break ;
		case 4 :	propertyInfo.type = CardNumberInfo.class;								propertyInfo.name = "CardNumber";				break ;
		// List elements are declared as the generic vector type rather than their own list
		// classes.
		case 5 :	propertyInfo.type = PropertyInfo.VECTOR_CLASS;							propertyInfo.name = "Ccj";						break ;
		case 6 :	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;							propertyInfo.name = "CredivaFullER";			break ;
		case 7 :	propertyInfo.type = PropertyInfo.STRING_CLASS;							propertyInfo.name = "DOB";						break ;
		case 8 :	propertyInfo.type = DeathscreenInfo.class;								propertyInfo.name = "Deathscreen";				break ;
		case 9 :	propertyInfo.type = DrivingLicenceInfo.class;							propertyInfo.name = "DrivingLicence";			break ;
		case 10 :	propertyInfo.type = Double.class;										propertyInfo.name = "IDSmartCreditsAfter";		break ;
		case 11 :	propertyInfo.type = Double.class;										propertyInfo.name = "IDSmartCreditsBefore";		break ;
		case 12 :	propertyInfo.type = PropertyInfo.VECTOR_CLASS;							propertyInfo.name = "Insolvency";				break ;
		case 13 :	propertyInfo.type = MobileInfo.class;									propertyInfo.name = "Mobile";					break ;
		case 14 :	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;							propertyInfo.name = "Mpan";						break ;
		case 15 :	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;							propertyInfo.name = "NHS";						break ;
		case 16 :	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;							propertyInfo.name = "Ni";						break ;
		case 17 :	propertyInfo.type = PassportInfo.class;									propertyInfo.name = "Passport";					break ;
		case 18 :	propertyInfo.type = PropertyInfo.VECTOR_CLASS;							propertyInfo.name = "Sanction";					break ;
		case 19 :	propertyInfo.type = PropertyInfo.VECTOR_CLASS;							propertyInfo.name = "Smartlink";				break ;
		case 20 :	propertyInfo.type = SummaryInfo.class;									propertyInfo.name = "Summary";					break ;
		case 21 :	propertyInfo.type = TelephoneInfo.class;								propertyInfo.name = "Telephone";				break ;
		case 22 :	propertyInfo.type = PropertyInfo.INTEGER_CLASS;							propertyInfo.name = "TraceSmartCreditsAfter";	break ;
		// An unknown index is only logged; propertyInfo keeps whatever type and name the caller
		// passed in.
		default:	Log.e(TAG,"Trying to read unknown property"); break ;
		}
	}

	/**
	 * Values ksoap2 tries to assign are dropped, so fields are filled only by the two
	 * constructors.
	 */
	@Override
	public void setProperty(int idx, Object value)
	{	/*Do nothing we don't allow editing of the result*/ }

	//#-##Parcelable___________________________________________________________________________________
	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order and encoding here must match the Parcel constructor exactly; a new field has
		// to be added at the same position on both sides.
		dest.writeParcelable(this.address,flags);
		dest.writeParcelable(this.bankaccount,flags);
		dest.writeParcelable(this.birth,flags);
		dest.writeParcelable(this.cardAVS, flags);
		dest.writeParcelable(this.cardNumber, flags);
		dest.writeParcelable(this.ccj, flags);
		dest.writeByte((byte) (this.credivaFullER ? 1 : 0));
		dest.writeParcelable(this.deathscreen, flags);
		dest.writeString(this.dOB);
		dest.writeParcelable(this.drivingLicence, flags);
		dest.writeDouble(this.iDSmartCreditsAfter);
		dest.writeDouble(this.iDSmartCreditsBefore);
		dest.writeParcelable(this.insolvency, flags);
		dest.writeParcelable(this.mobile, flags);
		dest.writeByte((byte) (this.mpan ? 1 : 0));
		dest.writeByte((byte) (this.nHS ? 1 : 0));
		dest.writeByte((byte) (this.ni ? 1 : 0));
		dest.writeParcelable(this.passport, flags);
		dest.writeParcelable(this.sanction, flags);
		dest.writeParcelable(this.smartlink, flags);
		dest.writeParcelable(this.summary, flags);
		dest.writeParcelable(this.telephone, flags);
		dest.writeInt(this.traceSmartCreditsAfter);
	}
	
	/**
	 * The Android framework uses this factory to rebuild instances, and createFromParcel delegates
	 * to the Parcel constructor.
	 */
	public static final Creator<IDOnlineResult> CREATOR = new Creator<IDOnlineResult>()
	{

		@Override
		public IDOnlineResult createFromParcel(Parcel source)
		{
			return new IDOnlineResult(source);
		}

		@Override
		public IDOnlineResult[] newArray(int size)
		{
			return new IDOnlineResult[size];
		}

	};

	/**
	 * @return the address
	 */
	public AddressInfo getAddress()
	{
		return address;
	}

	/**
	 * @return the birth
	 */
	public BirthInfo getBirth()
	{
		return birth;
	}

	/**
	 * @return the deathscreen
	 */
	public DeathscreenInfo getDeathscreen()
	{
		return deathscreen;
	}

	/**
	 * @return the dOB
	 */
	String getDateOfBirthMatchType()
	{
		// Returns the same raw dOB text as getDateOfBirth.
		return dOB;
	}

	/**
	 * @return the insolvency
	 */
	public List<InsolvencyResult> getInsolvency()
	{
		// Returns the stored wrapper itself rather than a copy, or null when the response had no
		// Insolvency element.
		return insolvency;
	}

	/**
	 * @return the sanction
	 */
	public List<SanctionInfo> getSanction()
	{
		return sanction;
	}

	/**
	 * @return the smartlink
	 */
	public List<SmartlinkInfo> getSmartlink()
	{
		return smartlink;
	}

	/**
	 * @return the summary
	 */
	public SummaryInfo getSummary()
	{
		return summary;
	}

	/**
	 * @return the dOB
	 */
	String getDateOfBirth()
	{
		return dOB;
	}

}
