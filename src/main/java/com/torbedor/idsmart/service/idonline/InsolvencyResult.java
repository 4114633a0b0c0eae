/*
 * Holds one insolvency record read from a ksoap2 SOAP response and lets it pass between Android
 * components as a Parcelable. The SoapObject constructor copies each named child property into a
 * string field and hands the nested Address element to AddressLabel. getProperty and
 * getPropertyInfo expose the same eight fields by index 0 to 7 for ksoap2 serialization. The
 * Parcel constructor and writeToParcel must handle the fields in one fixed order, and
 * getDateOfBirth converts the stored text only when asked.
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

public class InsolvencyResult implements KvmSerializable, Parcelable {

	/**
	 * Log tag, used when ksoap2 asks for a property index outside 0..7.
	 */
	final static String TAG = InsolvencyResult.class.getSimpleName();
	/**
	 * Parcelable requires this field; it rebuilds each instance by passing the Parcel to the
	 * Parcel constructor.
	 */
	public final static Parcelable.Creator<InsolvencyResult> CREATOR = new Parcelable.Creator<InsolvencyResult>() {
		@Override
		public InsolvencyResult createFromParcel(Parcel source) {
			return new InsolvencyResult(source);
		}

		@Override
		public InsolvencyResult[] newArray(int size) {
			return new InsolvencyResult[size];
		}
	};

	/**
	 * Nested record that stays null when the SOAP element has no Address child.
	 */
	private AddressLabel address;
	private String caseNo;
	private String caseType;
	private String court;
	/**
	 * Kept as raw text; getDateOfBirth converts it on each call.
	 */
	private String dOB;
	private String name;
	private String startDate;
	private String status;

	/**
	 * Leaves every field null.
	 */
	InsolvencyResult() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
	 * in only one of the two shifts every later value. The AddressLabel class loader lets
	 * readParcelable find that class.
	 */
	public InsolvencyResult(Parcel source) {
		address = source.readParcelable(AddressLabel.class.getClassLoader());
		caseNo = source.readString();
		caseType = source.readString();
		court = source.readString();
		dOB = source.readString();
		name = source.readString();
		startDate = source.readString();
		status = source.readString();
	}

	public InsolvencyResult(SoapObject sourceElement) {
		// A null element gives an object with every field null rather than an exception.
		if (sourceElement == null) {
			return;
		} else {
			if (sourceElement.hasProperty("Address")) {
				// The cast assumes Address arrives as a nested SoapObject, not as a primitive
				// value.
				SoapObject subElement = (SoapObject) sourceElement.getProperty("Address");
				address = new AddressLabel(subElement);
			}
			if (sourceElement.hasProperty("CaseNo")) {
				Object obj = sourceElement.getProperty("CaseNo");
				// Only an object whose class is exactly SoapPrimitive takes this branch, and a
				// subclass does not. A plain String is accepted next. Any other value, such as a
				// nested SoapObject, leaves the field null, and the same pattern repeats for every
				// string field below.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					caseNo = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					caseNo = (String) obj;
				}
			}
			if (sourceElement.hasProperty("CaseType")) {
				Object obj = sourceElement.getProperty("CaseType");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					caseType = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					caseType = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Court")) {
				Object obj = sourceElement.getProperty("Court");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					court = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					court = (String) obj;
				}
			}
			if (sourceElement.hasProperty("DOB")) {
				Object obj = sourceElement.getProperty("DOB");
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
			if (sourceElement.hasProperty("StartDate")) {
				Object obj = sourceElement.getProperty("StartDate");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					startDate = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					startDate = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Status")) {
				Object obj = sourceElement.getProperty("Status");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					status = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					status = (String) obj;
				}
			}
		}
	}

	/**
	 * Index order must match getPropertyInfo. For example, index 1 returns caseNo, which
	 * getPropertyInfo(1) names CaseNo. Any index outside 0..7 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return address;
		case 1:
			return caseNo;
		case 2:
			return caseType;
		case 3:
			return court;
		case 4:
			return dOB;
		case 5:
			return name;
		case 6:
			return startDate;
		case 7:
			return status;
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled by getProperty and getPropertyInfo.
		return 8;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = AddressLabel.class;
			info.name = "Address";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CaseNo";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CaseType";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Court";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DOB";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "StartDate";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Status";
			break;
		// Leaves info untouched, so the caller sees whatever type and name it held before.
		default:
			Log.e(TAG, "Trying to read unknown property");
			break;
		}
	}

	/**
	 * Fields are set only by the constructors; any value passed here is dropped.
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
		// This order defines the Parcel layout that the Parcel constructor reads back.
		dest.writeParcelable(address, flags);
		dest.writeString(caseNo);
		dest.writeString(caseType);
		dest.writeString(court);
		dest.writeString(dOB);
		dest.writeString(name);
		dest.writeString(startDate);
		dest.writeString(status);
	}

	public AddressLabel getAddress() {
		return address;
	}

	public String getCaseNumber() {
		return caseNo;
	}

	public String getCaseType() {
		return caseType;
	}

	public String getCourt() {
		return court;
	}

	public Date getDateOfBirth() {
		// Parses on every call; what comes back for a null or badly formed dOB depends on
		// StringUtils.parseDateString.
		return StringUtils.parseDateString(dOB);
	}

	public String getName() {
		return name;
	}

	public String getStartDate() {
		// Unlike getDateOfBirth, this returns the start date as unparsed text.
		return startDate;
	}

	public String getStatus() {
		return status;
	}

}
