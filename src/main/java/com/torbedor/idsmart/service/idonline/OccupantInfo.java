/*
 * Holds one occupant record from a SOAP response and makes it Parcelable. The SoapObject
 * constructor copies each named child into a string field and hands the nested Source element to
 * SourceFlags. getProperty and getPropertyInfo expose the same seven fields at indices 0 to 6,
 * with Source at index 4. Date of birth and recency stay as text, and getDateOfBirth and
 * getRecency convert them on each call. The Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
package com.torbedor.idsmart.service.idonline;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.torbedor.idsmart.util.StringUtils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class OccupantInfo implements KvmSerializable, Parcelable {

	final static String TAG = OccupantInfo.class.getSimpleName();
	public final static Parcelable.Creator<OccupantInfo> CREATOR = new Parcelable.Creator<OccupantInfo>() {
		@Override
		public OccupantInfo createFromParcel(Parcel source) {
			return new OccupantInfo(source);
		}

		@Override
		public OccupantInfo[] newArray(int size) {
			return new OccupantInfo[size];
		}
	};

	private String dOB;
	private String name;
	/**
	 * Raw text; getRecency converts it to a Date when asked.
	 */
	private String recency;
	private String residency;
	/**
	 * Nested flags object that stays null when the SOAP element has no Source child.
	 */
	private SourceFlags source;
	private String telephone;
	private String telephoneName;

	/**
	 * Package-private; leaves every field null.
	 */
	OccupantInfo() {

	}

	/**
	 * The parameter named source hides the field of the same name, so the field is assigned
	 * through this.source. Read order must match writeToParcel, with the Parcelable in fifth
	 * place.
	 */
	public OccupantInfo(Parcel source) {
		dOB = source.readString();
		name = source.readString();
		recency = source.readString();
		residency = source.readString();
		this.source = source.readParcelable(SourceFlags.class.getClassLoader());
		telephone = source.readString();
		telephoneName = source.readString();
	}

	public OccupantInfo(SoapObject sourceElement) {
		// With a null element every field stays null.
		if (sourceElement == null) {
			return;
		} else {
			if (sourceElement.hasProperty("DOB")) {
				Object obj = sourceElement.getProperty("DOB");
				// Only an object of exactly the SoapPrimitive class or a String sets the field;
				// any other type leaves it null. The same check repeats for each string property
				// below.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					dOB = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					dOB = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Name")) {
				Object obj = sourceElement.getProperty("Name");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					name = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					name = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Recency")) {
				Object obj = sourceElement.getProperty("Recency");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					recency = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					recency = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Residency")) {
				Object obj = sourceElement.getProperty("Residency");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					residency = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					residency = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Source")) {
				// The cast assumes Source is a nested SoapObject.
				SoapObject subElement = (SoapObject) sourceElement.getProperty("Source");
				source = new SourceFlags(subElement);
			}
			if (sourceElement.hasProperty("Telephone")) {
				Object obj = sourceElement.getProperty("Telephone");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					telephone = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					telephone = (String) obj;
				}
			}
			if (sourceElement.hasProperty("TelephoneName")) {
				Object obj = sourceElement.getProperty("TelephoneName");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					telephoneName = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					telephoneName = (String) obj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Index order follows getPropertyInfo. For example, index 4 returns the SourceFlags object
		// that getPropertyInfo(4) types as SourceFlags.class. Indices outside 0..6 return null.
		switch (index) {
		case 0:
			return dOB;
		case 1:
			return name;
		case 2:
			return recency;
		case 3:
			return residency;
		case 4:
			return source;
		case 5:
			return telephone;
		case 6:
			return telephoneName;
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the number of cases in getProperty and getPropertyInfo.
		return 7;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DOB";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Recency";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Residency";
			break;
		case 4:
			info.type = SourceFlags.class;
			info.name = "Source";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Telephone";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TelephoneName";
			break;
		// Only logs; info is left as the caller passed it.
		default:
			Log.e(TAG, "Trying to read unknown property");
			break;
		}
	}

	/**
	 * Ignores its arguments, so fields cannot be set through this path.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void setProperty(int arg0, Object arg1) {
		// Do nothing
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Four strings, then the SourceFlags Parcelable, then two strings; this layout must stay
		// in step with the Parcel constructor.
		dest.writeString(dOB);
		dest.writeString(name);
		dest.writeString(recency);
		dest.writeString(residency);
		dest.writeParcelable(source, flags);
		dest.writeString(telephone);
		dest.writeString(telephoneName);
	}

	public SourceFlags getSource() {
		return source;
	}

	public String getName() {
		return name;
	}

	public Date getRecency() {
		// Parses on each call; the result for null or malformed text depends on
		// StringUtils.parseDateString.
		return StringUtils.parseDateString(recency);
	}

	public String getResidency() {
		return residency;
	}

	public Date getDateOfBirth() {
		return StringUtils.parseDateString(dOB);
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTelephoneName() {
		return telephoneName;
	}
}
