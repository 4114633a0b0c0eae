/*
 * Holds VoterInfo results as a Vector and exposes each element to ksoap2 as a repeated VoterInfo
 * property, using the list length as the property count. In a Parcel the list is stored as a count
 * followed by each item written with writeParcelable. The Parcel constructor reads these back in
 * the same order.
 */
package com.torbedor.idsmart.service.decumentrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * List of voter info match results.
 * 
 */
class VoterInfoList extends Vector<VoterInfo> implements KvmSerializable, Parcelable {

	private static final long serialVersionUID = 3370833494729676291L;

	public VoterInfoList() {
		super();
	}

	public VoterInfoList(Parcel in) {
		super();
		// The leading int is the item count written by writeToParcel, and the loop adds exactly
		// that many items.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			VoterInfo item = in.readParcelable(VoterInfo.class.getClassLoader());
			this.add(item);
		}
	}

	public static final Parcelable.Creator<VoterInfoList> CREATOR = new Parcelable.Creator<VoterInfoList>() {
		public VoterInfoList createFromParcel(Parcel in) {
			return new VoterInfoList(in);
		}

		public VoterInfoList[] newArray(int size) {
			return new VoterInfoList[size];
		}
	};

	@Override
	public Object getProperty(int i) {
		// Delegates to Vector.get, so an index outside 0..size()-1 throws
		// ArrayIndexOutOfBoundsException rather than returning null.
		return get(i);
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@Override
	public void getPropertyInfo(int i, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		// Sets the same name and type for every index, so each element is serialised as a
		// VoterInfo element.
		propertyInfo.name = "VoterInfo";
		propertyInfo.type = VoterInfo.class;
	}

	@Override
	public void setProperty(int i, Object obj) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(size());
		for (int i = 0; i < size(); i++) {
			VoterInfo item = get(i);
			out.writeParcelable(item, flags);
		}
	}
}
