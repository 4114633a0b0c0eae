/*
 * Holds three validity flags from a SOAP response, for date of birth, gender and MRZ, and makes
 * them Parcelable. The flags are read from a ksoap2 SoapObject by name or from a Parcel as one
 * byte each. getProperty and getPropertyInfo expose them as booleans at indices 0 to 2. Any flag
 * that is never supplied stays false.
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

class PassportInfo implements KvmSerializable, Parcelable {

	final static String TAG = PassportInfo.class.getSimpleName();
	public final static Parcelable.Creator<PassportInfo> CREATOR = new Parcelable.Creator<PassportInfo>() {
		@Override
		public PassportInfo createFromParcel(Parcel source) {
			return new PassportInfo(source);
		}

		@Override
		public PassportInfo[] newArray(int size) {
			return new PassportInfo[size];
		}
	};

	private boolean dOBValid;
	private boolean genderValid;
	private boolean mRZValid;

	public PassportInfo() {
	}

	public PassportInfo(Parcel source) {
		// Each flag takes one byte, and only the value 1 means true, so any other byte reads as
		// false. The order must match writeToParcel.
		dOBValid = source.readByte() == 0x1;
		genderValid = source.readByte() == 0x1;
		mRZValid = source.readByte() == 0x1;
	}

	public PassportInfo(SoapObject sourceElement) {
		// Null input leaves all three flags false.
		if (sourceElement == null) {
			return;
		} else {
			if (sourceElement.hasProperty("DOBValid")) {
				Object obj = sourceElement.getProperty("DOBValid");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					// Boolean.parseBoolean returns true only for "true" in any letter case, so
					// text such as "1" or "yes" gives false.
					dOBValid = Boolean.parseBoolean(primitive.toString());
				} else if (obj != null && obj instanceof Boolean) {
					// A value that is already a Boolean is unboxed directly; any other type leaves
					// the flag false.
					dOBValid = (Boolean) obj;
				}
			}
			if (sourceElement.hasProperty("GenderValid")) {
				Object obj = sourceElement.getProperty("GenderValid");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					genderValid = Boolean.parseBoolean(primitive.toString());
				} else if (obj != null && obj instanceof Boolean) {
					genderValid = (Boolean) obj;
				}
			}
			if (sourceElement.hasProperty("MRZValid")) {
				Object obj = sourceElement.getProperty("MRZValid");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					mRZValid = Boolean.parseBoolean(primitive.toString());
				} else if (obj != null && obj instanceof Boolean) {
					mRZValid = (Boolean) obj;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// The flag is autoboxed to Boolean. Indices outside 0..2 return null, not false.
		switch (index) {
		case 0:
			return dOBValid;
		case 1:
			return genderValid;
		case 2:
			return mRZValid;
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "DOBValid";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "GenderValid";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "MRZValid";
			break;
		// Only logs; info keeps its previous type and name.
		default:
			Log.e(TAG, "Trying to read unknown property");
			break;
		}
	}

	/**
	 * Arguments are ignored; the flags change only through the constructors.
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
		// Writes 1 for true and 0 for false, one byte per flag, in the order the Parcel
		// constructor reads them.
		dest.writeByte((byte) (dOBValid ? 0x1 : 0x0));
		dest.writeByte((byte) (genderValid ? 0x1 : 0x0));
		dest.writeByte((byte) (mRZValid ? 0x1 : 0x0));
	}

	public boolean isDateOfBirthValid() {
		return dOBValid;
	}

	public boolean isGenderValid() {
		return genderValid;
	}

	public boolean isMrzValid() {
		return mRZValid;
	}
}
