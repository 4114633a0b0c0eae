/*
 * Holds one address match returned by the remote service and moves it between three forms: a
 * ksoap2 SoapObject read in the constructor, the indexed KvmSerializable view that ksoap2 uses for
 * serialisation, and an Android Parcel. The 16 properties share one index order, from 0 for DOB
 * through 15 for TelephoneName, across getProperty, getPropertyInfo and getPropertyCount. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. Nested occupant,
 * property and source data are built by OccupantInfoList, PropertyInfoList and SourceFlags, and
 * the public getters turn the three appended flags into inverted matched answers.
 */
package com.torbedor.idsmart.service.idonline;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * This class represent address data which matched by iD Online service
 */
public class AddressInfo implements KvmSerializable, Parcelable {

	/** The class tag which used in logcat */
	static final String TAG = AddressInfo.class.getSimpleName();

	/**
	 * Raw date-of-birth text as received; it is parsed only on demand by getDateOfBirth().
	 */
	private String dOB;
	/**
	 * Each appended flag defaults to false, and the matching is...Matched getter reports its
	 * negation.
	 */
	private boolean dOBAppended;
	private String forename;
	private boolean forenameAppended;
	private String goneAway;
	private String matchType;
	private String middleName;
	private boolean middleNameAppended;
	private String mosaic;
	/**
	 * Nested objects stay null unless the SOAP response or the Parcel supplies them.
	 */
	private OccupantInfoList occupants;
	/**
	 * Holds a PropertyInfoList; inside the SOAP constructor a local variable with the same name
	 * shadows this field.
	 */
	private PropertyInfoList property;
	private String smartDepart;
	private SourceFlags source;
	private String surname;
	private String telephone;
	private String telephoneName;

	/**
	 * Default constructor
	 */
	AddressInfo() {

	}

	/**
	 * A null soapObject yields an object with every field at its default, meaning null strings and
	 * false flags. Each scalar element is accepted either as a SoapPrimitive, whose text is taken,
	 * or as an already typed String or Boolean. An element that is absent, null or of any other
	 * type leaves the field untouched.
	 */
	public AddressInfo(SoapObject soapObject) {
		if (soapObject != null) {
			Object property;
			if (soapObject.hasProperty("DOB")) {
				property = soapObject.getProperty("DOB");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					dOB = j.toString();
				} else if (property != null && property instanceof String) {
					dOB = (String) property;
				}
			}
			if (soapObject.hasProperty("DOBAppended")) {
				property = soapObject.getProperty("DOBAppended");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					// Boolean.parseBoolean gives true only for the text "true" in any letter case,
					// so "1", "yes" or an empty value all become false.
					dOBAppended = Boolean.parseBoolean(j.toString());
				} else if (property != null && property instanceof Boolean) {
					dOBAppended = (Boolean) property;
				}
			}
			if (soapObject.hasProperty("Forename")) {
				property = soapObject.getProperty("Forename");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					forename = j.toString();
				} else if (property != null && property instanceof String) {
					forename = (String) property;
				}
			}
			if (soapObject.hasProperty("ForenameAppended")) {
				property = soapObject.getProperty("ForenameAppended");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					forenameAppended = Boolean.parseBoolean(j.toString());
				} else if (property != null && property instanceof Boolean) {
					forenameAppended = (Boolean) property;
				}
			}
			if (soapObject.hasProperty("GoneAway")) {
				property = soapObject.getProperty("GoneAway");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					goneAway = j.toString();
				} else if (property != null && property instanceof String) {
					goneAway = (String) property;
				}
			}
			if (soapObject.hasProperty("MatchType")) {
				property = soapObject.getProperty("MatchType");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					matchType = j.toString();
				} else if (property != null && property instanceof String) {
					matchType = (String) property;
				}
			}
			if (soapObject.hasProperty("MiddleName")) {
				property = soapObject.getProperty("MiddleName");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					middleName = j.toString();
				} else if (property != null && property instanceof String) {
					middleName = (String) property;
				}
			}
			if (soapObject.hasProperty("MiddleNameAppended")) {
				property = soapObject.getProperty("MiddleNameAppended");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					middleNameAppended = Boolean.parseBoolean(j.toString());
				} else if (property != null && property instanceof Boolean) {
					middleNameAppended = (Boolean) property;
				}
			}
			if (soapObject.hasProperty("Mosaic")) {
				property = soapObject.getProperty("Mosaic");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					mosaic = j.toString();
				} else if (property != null && property instanceof String) {
					mosaic = (String) property;
				}
			}

			// Nested elements are cast straight to SoapObject, so a value of another type here
			// throws ClassCastException; the SoapObject is then handed to OccupantInfoList to
			// build the list.
			if (soapObject.hasProperty("Occupants")) {
				SoapObject obj = (SoapObject) soapObject.getProperty("Occupants");
				occupants = new OccupantInfoList(obj);
			}
			if (soapObject.hasProperty("Property")) {
				SoapObject obj = (SoapObject) soapObject.getProperty("Property");
				// The this. prefix is required because the local Object named property, declared
				// above, shadows the field.
				this.property = new PropertyInfoList(obj);
			}

			if (soapObject.hasProperty("SmartDepart")) {
				property = soapObject.getProperty("SmartDepart");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					smartDepart = j.toString();
				} else if (property != null && property instanceof String) {
					smartDepart = (String) property;
				}
			}
			// Like the lists, the source element must be a SoapObject, and SourceFlags builds the
			// flags from it.
			if (soapObject.hasProperty("Source")) {
				SoapObject obj = (SoapObject) soapObject.getProperty("Source");
				source = new SourceFlags(obj);
			}
			if (soapObject.hasProperty("Surname")) {
				property = soapObject.getProperty("Surname");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					surname = j.toString();
				} else if (property != null && property instanceof String) {
					surname= (String) property;
				}
			}
			if (soapObject.hasProperty("Telephone")) {
				property = soapObject.getProperty("Telephone");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					telephone = j.toString();
				} else if (property != null && property instanceof String) {
					telephone = (String) property;
				}
			}
			if (soapObject.hasProperty("TelephoneName")) {
				property = soapObject.getProperty("TelephoneName");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) property;
					telephoneName = j.toString();
				} else if (property != null && property instanceof String) {
					telephoneName = (String) property;
				}
			}
		}
	}

	/**
	 * Must read in exactly the order writeToParcel writes. Each boolean travels as one byte, and
	 * only 0x01 reads back as true.
	 */
	public AddressInfo(Parcel in) {
		dOB = in.readString();
		dOBAppended = in.readByte() == 0x01;
		forename = in.readString();
		forenameAppended = in.readByte() == 0x01;
		goneAway = in.readString();
		matchType = in.readString();
		middleName = in.readString();
		middleNameAppended = in.readByte() == 0x01;
		mosaic = in.readString();
		// Each nested object is read with its own class's loader so that the Parcel can find and
		// instantiate that type.
		occupants = in.readParcelable(OccupantInfoList.class.getClassLoader());
		property = in.readParcelable(PropertyInfoList.class.getClassLoader());
		smartDepart = in.readString();
		source = in.readParcelable(SourceFlags.class.getClassLoader());
		surname = in.readString();
		telephone = in.readString();
		telephoneName = in.readString();
	}

	/**
	 * Required by the Android Parcelable contract; the framework calls createFromParcel to rebuild
	 * an AddressInfo from a Parcel.
	 */
	public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
		public AddressInfo createFromParcel(Parcel in) {
			return new AddressInfo(in);
		}

		public AddressInfo[] newArray(int size) {
			return new AddressInfo[size];
		}
	};

	@Override
	public Object getProperty(int i) {
		// Index order here must match getPropertyInfo. Boolean fields come back boxed, and an
		// index outside 0..15 yields null.
		Object result = null;

		switch (i) {
		case 0:
			result = dOB;
			break;
		case 1:
			result = dOBAppended;
			break;
		case 2:
			result = forename;
			break;
		case 3:
			result = forenameAppended;
			break;
		case 4:
			result = goneAway;
			break;
		case 5:
			result = matchType;
			break;
		case 6:
			result = middleName;
			break;
		case 7:
			result = middleNameAppended;
			break;
		case 8:
			result = mosaic;
			break;
		case 9:
			result = occupants;
			break;
		case 10:
			result = property;
			break;
		case 11:
			result = smartDepart;
			break;
		case 12:
			result = source;
			break;
		case 13:
			result = surname;
			break;
		case 14:
			result = telephone;
			break;
		case 15:
			result = telephoneName;
			break;
		}

		return result;
	}

	@Override
	public int getPropertyCount() {
		// 0x10 is 16, covering indices 0 through 15 in getProperty and getPropertyInfo.
		return 0x10;
	}

	/**
	 * The ksoap2 PropertyInfo is spelled out in full because, in this file, the simple name
	 * PropertyInfo denotes the element type returned by getProperty().
	 */
	@Override
	public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, org.ksoap2.serialization.PropertyInfo propertyInfo) {

		switch (i) {
		case 0:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "DOB";
			break;
		case 1:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "DOBAppended";
			break;
		case 2:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Forename";
			break;
		case 3:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "ForenameAppended";
			break;
		case 4:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "GoneAway";
			break;
		case 5:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "MatchType";
			break;
		case 6:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "MiddleName";
			break;
		case 7:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "MiddleNameAppended";
			break;
		case 8:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Mosaic";
			break;
		case 9:
			// Occupants and Property are declared as vectors to match the list types of those
			// fields, while Source names its own class.
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
			propertyInfo.name = "Occupants";
			break;
		case 10:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.VECTOR_CLASS;
			propertyInfo.name = "Property";
			break;
		case 11:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "SmartDepart";
			break;
		case 12:
			propertyInfo.type = SourceFlags.class;
			propertyInfo.name = "Source";
			break;
		case 13:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Surname";
			break;
		case 14:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Telephone";
			break;
		case 15:
			propertyInfo.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
			propertyInfo.name = "TelephoneName";
			break;
		// An unknown index only logs; propertyInfo is left as it was passed in.
		default:
			Log.e(TAG, "Trying to read unknown property");
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here is the wire format shared with the Parcel constructor, so adding or moving
	 * a field means changing both together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dOB);
		// Booleans are written as a single byte, 0x01 for true and 0x00 for false.
		dest.writeByte(dOBAppended ? (byte) 0x01 : 0x00);
		dest.writeString(forename);
		dest.writeByte(forenameAppended ? (byte) 0x01 : 0x00);
		dest.writeString(goneAway);
		dest.writeString(matchType);
		dest.writeString(middleName);
		dest.writeByte(middleNameAppended ? (byte) 0x01 : 0x00);
		dest.writeString(mosaic);
		dest.writeParcelable(occupants, flags);
		dest.writeParcelable(property, flags);
		dest.writeString(smartDepart);
		dest.writeParcelable(source, flags);
		dest.writeString(surname);
		dest.writeString(telephone);
		dest.writeString(telephoneName);
	}

	@Override
	public void setProperty(int index, Object arg1) {

	}

	/**
	 * Gets the date of birth.
	 */
	@SuppressLint("SimpleDateFormat")
	public Date getDateOfBirth() {
		// The stored text is parsed on every call; nothing is cached.
		return StringUtils.parseDateString(dOB);
	}

	/**
	 * Gets the flag that indicates if date of birth field are matched to best person
	 * @return true if date of birth are matched to best person match otherwise false. 
	 */
	public boolean isDateOfBirthMatched() {
		// Inverts the appended flag. A DOBAppended value of "true" in the response gives false
		// here, and an absent flag gives true.
		return !dOBAppended;
	}

	/**
	 * Gets the given name
	 * @return Given name 
	 */
	public String getFirstName() {
		return forename;
	}

	/**
	 * Gets the flag that indicates if first name are matched to best person
	 * @return true if first name are matched to best person match otherwise false. 
	 */
	public boolean isFirstNameMatched() {
		return !forenameAppended;
	}

	/**
	 * Gets the middle name
	 * @return Middle name or middle initial if available otherwise null
	 */
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * Gets the flag that indicates if middle name are matched to best person
	 * @return true if middle name are matched to best person match otherwise false. 
	 */
	public boolean isMiddleNameMatched() {
		return !middleNameAppended;
	}

	/**
	 * Gets the list of occupants.
	 * @return List if occupants otherwise null
	 */
	public List<OccupantInfo> getOccupants() {
		// Returns the field's own list reference, which is null when the response had no Occupants
		// element.
		return occupants;
	}

	/**
	 * Gets the list of property.
	 * @return List if property otherwise null
	 */
	public List<PropertyInfo> getProperty() {
		// Holds the PropertyInfoList built from the Property element, or null when none was
		// supplied.
		return property;
	}

	/**
	 * Gets the data source.
	 * @return {@link SourceFlags}
	 */
	public SourceFlags getSource() {
		return source;
	}

	/**
	 * Gets the last name.
	 * @return Last name 
	 */
	public String getLastName() {
		return surname;
	}

	/**
	 * Gets the telephone.
	 * @return the telephone field
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * Gets the match type.
	 * @return the match type of the result
	 */
	public String getMatchType() {
		return matchType;
	}

	/**
	 * Gets a value that indicates if person associated with the identity are
	 * no longer living at the address.
	 * @return the person go away from address
	 */
	public String getGoneAway() {
		// Returned as the service's raw text, with no interpretation applied.
		return goneAway;
	}

	/**
	 * Gets the mosaic.
	 * @return the mosaic or null if element can't find into KvmSerializable
	 */
	public String getMosaic() {
		return mosaic;
	}

	/**
	 * Gets the telephone name.
	 * @return the telephone name
	 */
	public String getTelephoneName() {
		return telephoneName;
	}

}
