/*
 * Holds the mobile-phone details from a SOAP response in three string fields and makes them
 * Parcelable. The fields are filled either from a ksoap2 SoapObject by property name or from a
 * Parcel in the order writeToParcel wrote them. getProperty and getPropertyInfo expose the same
 * three fields at indices 0 to 2.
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
 * The class is package-private, so only classes in this package can name the type directly, even
 * though CREATOR is public.
 */
class MobileInfo implements KvmSerializable, Parcelable {

	final static String TAG = MobileInfo.class.getSimpleName();
	public final static Parcelable.Creator<MobileInfo> CREATOR = new Parcelable.Creator<MobileInfo>() {
		@Override
		public MobileInfo createFromParcel(Parcel source) {
			return new MobileInfo(source);
		}

		@Override
		public MobileInfo[] newArray(int size) {
			return new MobileInfo[size];
		}
	};

	private String currentLocation;
	private String provider;
	private String status;

	public MobileInfo() {
	}

	/**
	 * Read order must mirror writeToParcel: currentLocation, then provider, then status.
	 */
	public MobileInfo(Parcel source) {
		currentLocation = source.readString();
		provider = source.readString();
		status = source.readString();
	}

	public MobileInfo(SoapObject sourceElement) {
		// Null input leaves all three fields null.
		if (sourceElement == null) {
			return;
		} else {
			if (sourceElement.hasProperty("CurrentLocation")) {
				Object obj = sourceElement.getProperty("CurrentLocation");
				// Only an object of exactly the SoapPrimitive class or a String sets the field.
				// Anything else, such as a nested SoapObject, leaves it null, and the same check
				// repeats for Provider and Status.
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					currentLocation = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					currentLocation = (String) obj;
				}
			}
			if (sourceElement.hasProperty("Provider")) {
				Object obj = sourceElement.getProperty("Provider");
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) obj;
					provider = primitive.toString();
				} else if (obj != null && obj instanceof String) {
					provider = (String) obj;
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

	@Override
	public Object getProperty(int index) {
		// Indices line up with getPropertyInfo, so index 2 is the value that ksoap2 writes as
		// Status. Indices outside 0..2 give null.
		switch (index) {
		case 0:
			return currentLocation;
		case 1:
			return provider;
		case 2:
			return status;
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
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CurrentLocation";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Provider";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Status";
			break;
		// An unknown index only logs; info keeps its previous contents.
		default:
			Log.e(TAG, "Trying to read unknown property");
			break;
		}
	}

	/**
	 * Values passed in are ignored; the fields change only through the constructors.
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
		dest.writeString(currentLocation);
		dest.writeString(provider);
		dest.writeString(status);
	}

	public String getCurrentLocation() {
		return currentLocation;
	}

	public String getProvider() {
		return provider;
	}

	public String getStatus() {
		return status;
	}
}
