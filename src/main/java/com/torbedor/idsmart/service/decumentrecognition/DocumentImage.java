/*
 * Holds one image from a document recognition reply: raw bytes, a description and a name, plus a
 * path set once the bytes are written out. The SoapObject constructor decodes the bytes from
 * Base64, and saveToFile hands them to FilesManager and keeps the returned path. The index methods
 * describe data, description and name to ksoap2. Only description, name and path cross a Parcel,
 * so a copy rebuilt from a Parcel has null data and reaches the image through its path.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.torbedor.idsmart.util.FilesManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

class DocumentImage implements KvmSerializable, Parcelable {
	static final String TAG = DocumentImage.class.getSimpleName();

	private byte[] mData;
	private String mDescription;
	private String mName;
	private String mPath;

	public DocumentImage() {
		super();
	}

	/**
	 * A null source or missing properties leave the fields null.
	 */
	public DocumentImage(SoapObject source) {
		if (source != null) {
			if (source.hasProperty("Data")) {
				// The Data property is cast straight to SoapPrimitive, and its text is decoded
				// with Base64.DEFAULT to give the raw image bytes.
				SoapPrimitive primitive = (SoapPrimitive) source.getProperty("Data");
				mData = Base64.decode(primitive.toString(), Base64.DEFAULT);
			}
			Object property;
			if (source.hasProperty("Description")) {
				property = source.getProperty("Description");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mDescription = primitive.toString();
				} else if (property != null && property instanceof String) {
					mDescription = (String) property;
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
		}
	}

	/**
	 * Reads description, name and path in the order writeToParcel writes them. mData is not in the
	 * parcel, so saveToFile must run before parcelling to keep a way to the image.
	 */
	public DocumentImage(Parcel in) {
		mDescription = in.readString();
		mName = in.readString();
		mPath = in.readString();
	}

	public byte[] getData() {
		return mData;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getName() {
		return mName;
	}

	public String getPath() {
		return mPath;
	}

	/**
	 * Does nothing when no bytes were decoded, leaving the path null. Otherwise the path becomes
	 * whatever FilesManager.saveImage returns for this request id and image name.
	 */
	void saveToFile(String requstId) {
		if (mData != null) {
			mPath = FilesManager.saveImage(requstId, mName, mData);
		}
	}

	/**
	 * Index 0 gives the raw bytes, which getPropertyInfo marks as a Base64 byte array, 1 gives the
	 * description and 2 the name. Other indexes give null.
	 */
	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
			case 0:
				result = mData;
				break;
			case 1:
				result = mDescription;
				break;
			case 2:
				result = mName;
				break;
		}
		return result;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
			case 0:
				info.type = MarshalBase64.BYTE_ARRAY_CLASS;
				info.name = "Data";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Description";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Name";
				break;
			// Indexes outside 0 to 2 only log an error and leave info unchanged.
			default:
				Log.e(TAG, "Trying to read unknown property");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mDescription);
		dest.writeString(mName);
		dest.writeString(mPath);
	}

	public static final Creator<DocumentImage> CREATOR = new Creator<DocumentImage>() {

		@Override
		public DocumentImage createFromParcel(Parcel source) {
			return new DocumentImage(source);
		}

		@Override
		public DocumentImage[] newArray(int size) {
			return new DocumentImage[size];
		}
	};
}
