/*
 * Names a source of a document object and holds the rectangles found in it, read from a ksoap2
 * SoapObject. The rectangles are kept as a RectList, which serves both as the List of Rect
 * returned to callers and as the nested parcelable written into a Parcel. The index methods expose
 * rects and source name to ksoap2 in that order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DocumentObjectSource implements KvmSerializable, Parcelable {
	static final String TAG = DocumentObjectSource.class.getSimpleName();

	private RectList mRects;
	private String mSourceName;

	public DocumentObjectSource() {
		super();
	}

	public DocumentObjectSource(Parcel in) {
		// Reads the rect list and then the source name, in the order writeToParcel writes them.
		// RectList's class loader is passed so the nested object can be rebuilt.
		mRects = in.readParcelable(RectList.class.getClassLoader());
		mSourceName = in.readString();
	}

	public DocumentObjectSource(SoapObject source) {
		if (source != null) {
			if (source.hasProperty("Rects")) {
				// The Rects property is cast straight to a nested SoapObject and wrapped in a
				// RectList. Without the property the list stays null.
				SoapObject rects = (SoapObject) source.getProperty("Rects");
				mRects = new RectList(rects);
			}
			Object property;
			if (source.hasProperty("SourceName")) {
				property = source.getProperty("SourceName");
				if (property != null && property.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive = (SoapPrimitive) property;
					mSourceName = primitive.toString();
				} else if (property != null && property instanceof String) {
					mSourceName = (String) property;
				}
			}
		}
	}

	/**
	 * Returns the held list itself, or null when the reply had no Rects.
	 */
	public List<Rect> getRects() {
		return mRects;
	}

	public String getSourceName() {
		return mSourceName;
	}

	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
			case 0:
				result = mRects;
				break;
			case 1:
				result = mSourceName;
				break;
			default:
				break;
		}
		return result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
			case 0:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "Rects";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SourceName";
				break;
			default:
				Log.e(TAG, "Trying to read unknown property");
		}
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mRects, flags);
		dest.writeString(mSourceName);
	}

	public static final Creator<DocumentObjectSource> CREATOR = new Creator<DocumentObjectSource>() {

		@Override
		public DocumentObjectSource createFromParcel(Parcel source) {
			return new DocumentObjectSource(source);
		}

		@Override
		public DocumentObjectSource[] newArray(int size) {
			return new DocumentObjectSource[size];
		}
	};
}
