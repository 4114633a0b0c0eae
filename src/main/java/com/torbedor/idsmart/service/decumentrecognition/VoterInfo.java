/*
 * Carries five string attributes of a voter record (country code, document category, document type
 * ID, page and sequence) so that ksoap2 can serialise them as SOAP properties and Android can pass
 * them in a Parcel. The indexed view in getProperty, getPropertyInfo and getPropertyCount uses one
 * order, 0 through 4. writeToParcel writes the same fields in the order the Parcel constructor
 * reads them back.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Defines fields of voter info object, which represent voter info associated
 * with a document option result.
 * 
 */
class VoterInfo implements KvmSerializable, Parcelable {

	/**
	 * Leaves all five fields null; only the Parcel constructor fills them.
	 */
	public VoterInfo() {
	}

	/**
	 * Reads the strings in the same order writeToParcel writes them, so reordering either side
	 * would put values into the wrong fields.
	 */
	public VoterInfo(Parcel in) {
		mCountryCode = in.readString();
		mDocumentCategory = in.readString();
		mDocumentTypeID = in.readString();
		mPage = in.readString();
		mSequence = in.readString();
	}

	public static final Parcelable.Creator<VoterInfo> CREATOR = new Parcelable.Creator<VoterInfo>() {
		public VoterInfo createFromParcel(Parcel in) {
			return new VoterInfo(in);
		}

		public VoterInfo[] newArray(int size) {
			return new VoterInfo[size];
		}
	};

	@Override
	public Object getProperty(int i) {
		Object result = null;
		// Index order must match getPropertyInfo; an index outside 0..4 returns null.
		switch (i) {
		case 0:
			result = mCountryCode;
			break;
		case 1:
			result = mDocumentCategory;
			break;
		case 2:
			result = mDocumentTypeID;
			break;
		case 3:
			result = mPage;
			break;
		case 4:
			result = mSequence;
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		// Every property is declared as a string and named after the SOAP element it maps to; any
		// other index leaves propertyInfo unchanged.
		switch (i) {
		case 0:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "CountryCode";
			break;
		case 1:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "DocumentCategory";
			break;
		case 2:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "DocumentTypeID";
			break;
		case 3:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Page";
			break;
		case 4:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Sequence";
			break;
		}
	}

	@Override
	public void setProperty(int i, Object obj) {
	}

	private String mCountryCode;
	private String mDocumentCategory;
	private String mDocumentTypeID;
	private String mPage;
	private String mSequence;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mCountryCode);
		out.writeString(mDocumentCategory);
		out.writeString(mDocumentTypeID);
		out.writeString(mPage);
		out.writeString(mSequence);
	}
}
