/*
 * Holds one check-digit outcome from a document recognition reply: its row and column position,
 * the expected and found digits, a name and a success flag. It is built from a ksoap2 SoapObject,
 * exposes its six fields to ksoap2 by index through getProperty and getPropertyInfo, and can cross
 * an Android Parcel. The index order, the parcel order and the field list must stay in step.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

class CheckDigitResult implements KvmSerializable, Parcelable {
	private int mColumnIndex;
	private int mExpected;
	private int mFound;
	private String mName;
	private int mRowIndex;
	private boolean mSuccess;

	public CheckDigitResult() {
		super();
	}

	/**
	 * Copies each field only when the reply has that property. Absent properties, or a null
	 * source, leave the defaults of zero, null and false.
	 */
	public CheckDigitResult(SoapObject source) {
		if (source != null) {
			Object property;
			if (source.hasProperty("ColumnIndex")) {
				property = source.getProperty("ColumnIndex");
				// Text values arrive as SoapPrimitive and are parsed, so a non-numeric value makes
				// Integer.parseInt throw NumberFormatException. Values already boxed as numbers
				// are cast instead.
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mColumnIndex = Integer.parseInt(primitive.toString());
				} else if (property != null && property instanceof Number) {
					mColumnIndex = (int) property;
				}
			}
			if (source.hasProperty("Expected")) {
				property = source.getProperty("Expected");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mExpected = Integer.parseInt(primitive.toString());
				} else if (property != null && property instanceof Number) {
					mExpected = (int) property;
				}
			}
			if (source.hasProperty("Found")) {
				property = source.getProperty("Found");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mFound = Integer.parseInt(primitive.toString());
				} else if (property != null && property instanceof Number) {
					mFound = (int) property;
				}
			}
			if (source.hasProperty("Name")) {
				property = source.getProperty("Name");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mName = primitive.toString();
				} else if (property != null && property instanceof String) {
					mName = (String) property;
				}
			}
			if (source.hasProperty("RowIndex")) {
				property = source.getProperty("RowIndex");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mRowIndex = Integer.parseInt(primitive.toString());
				} else if (property != null && property instanceof Number) {
					mRowIndex = (int) property;
				}
			}
			// Boolean.parseBoolean gives true only for the text "true" in any case, so any other
			// text reads as false.
			if (source.hasProperty("Success")) {
				property = source.getProperty("Success");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mSuccess = Boolean.parseBoolean(primitive.toString());
				} else if (property != null && property instanceof Boolean) {
					mSuccess = (Boolean) property;
				}
			}
		}
	}

	/**
	 * Reads the fields in the order writeToParcel writes them, with the success flag stored as a
	 * byte where 1 means true.
	 */
	public CheckDigitResult(Parcel in) {
		mColumnIndex = in.readInt();
		mExpected = in.readInt();
		mFound = in.readInt();
		mName = in.readString();
		mRowIndex = in.readInt();
		mSuccess = in.readByte() == 1;
	}

	public int getColumnIndex() {
		return mColumnIndex;
	}

	public int getExpected() {
		return mExpected;
	}

	public int getFound() {
		return mFound;
	}

	public String getName() {
		return mName;
	}

	public int getRowIndex() {
		return mRowIndex;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	/**
	 * Indexes 0 to 5 map to column index, expected, found, name, row index and success, matching
	 * getPropertyInfo. Other indexes give null.
	 */
	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
			case 0:
				result = mColumnIndex;
				break;
			case 1:
				result = mExpected;
				break;
			case 2:
				result = mFound;
				break;
			case 3:
				result = mName;
				break;
			case 4:
				result = mRowIndex;
				break;
			case 5:
				result = mSuccess;
				break;
			default:
				break;
		}
		return result;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * Gives ksoap2 the element name and type for each index. The names match those read in the
	 * SoapObject constructor, and indexes outside 0 to 5 leave info untouched.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "ColumnIndex";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "Expected";
				break;
			case 2:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "Found";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Name";
				break;
			case 4:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "RowIndex";
				break;
			case 5:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Success";
				break;
			default:
				break;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mColumnIndex);
		dest.writeInt(mExpected);
		dest.writeInt(mFound);
		dest.writeString(mName);
		dest.writeInt(mRowIndex);
		// Stores the flag as 1 or 0, which the parcel constructor turns back into a boolean by
		// comparing with 1.
		dest.writeByte((byte) (mSuccess ? 1 : 0));
	}

	public static final Creator<CheckDigitResult> CREATOR = new Creator<CheckDigitResult>() {

		@Override
		public CheckDigitResult createFromParcel(Parcel source) {
			return new CheckDigitResult(source);
		}

		@Override
		public CheckDigitResult[] newArray(int size) {
			return new CheckDigitResult[size];
		}
	};

}
