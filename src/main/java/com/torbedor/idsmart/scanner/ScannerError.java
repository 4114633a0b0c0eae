/*
 * Carries a scanner failure as an integer code plus a message, and can be passed through an
 * Android Parcel. The constants give the known codes, with NONE as zero.
 */
package com.torbedor.idsmart.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerError implements Parcelable {
	public static final int NONE = 0;
	public static final int GENERAL = 1;
	public static final int TIMEOUT = 2;
	public static final int CONNECTION = 3;
	public static final int SOAP = 4;
	public static final int XML = 5;
	public static final int NOT_RECOGNISED = 6;

	public final int code;
	public final String message;

	public ScannerError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, code then message, so changing
	 * one order without the other garbles both values.
	 */
	public ScannerError(Parcel p) {
		this.code = p.readInt();
		this.message = p.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.message);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ScannerError> CREATOR = new Creator<ScannerError>() {

		@Override
		public ScannerError createFromParcel(Parcel source) {
			return new ScannerError(source);
		}

		@Override
		public ScannerError[] newArray(int size) {
			return new ScannerError[size];
		}
	};
}
