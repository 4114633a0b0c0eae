/*
 * Holds a postal address as up to five lines plus a post code and a country, filled in by the
 * builders in this package through package-private setters. Lines are appended in order into the
 * first empty slot. isComplete checks for at least a first line and a post code, and toString
 * joins the non-empty parts with newlines.
 */
package com.torbedor.idsmart.service;

import android.text.TextUtils;

public class Address {
	private String mAddressLine1;
	private String mAddressLine2;
	private String mAddressLine3;
	private String mAddressLine4;
	private String mAddressLine5;
	private String mPostCode;
	private String mCountry;

	Address() {
	}

	public String getAddressLine1() {
		return mAddressLine1;
	}

	public String getAddressLine2() {
		return mAddressLine2;
	}

	public String getAddressLine3() {
		return mAddressLine3;
	}

	public String getAddressLine4() {
		return mAddressLine4;
	}

	public String getAddressLine5() {
		return mAddressLine5;
	}

	public String getPostCode() {
		return mPostCode;
	}

	public String getCountry() {
		return mCountry;
	}

	void appendAddressLine(String addressLine) {
		if (TextUtils.isEmpty(mAddressLine1)) {
			mAddressLine1 = addressLine;
		} else if (TextUtils.isEmpty(mAddressLine2)) {
			mAddressLine2 = addressLine;
		} else if (TextUtils.isEmpty(mAddressLine3)) {
			mAddressLine3 = addressLine;
		} else if (TextUtils.isEmpty(mAddressLine4)) {
			mAddressLine4 = addressLine;
		} else if (TextUtils.isEmpty(mAddressLine5)) {
			mAddressLine5 = addressLine;
		} else {
			throw new RuntimeException("Where is no empty address lines left");
		}
	}

	void setPostCode(String postCode) {
		this.mPostCode = postCode;
	}

	void setCountry(String country) {
		this.mCountry = country;
	}

	public boolean isComplete() {
		return !TextUtils.isEmpty(mAddressLine1) && !TextUtils.isEmpty(mPostCode);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		addLine(sb, mAddressLine1);
		addLine(sb, mAddressLine2);
		addLine(sb, mAddressLine3);
		addLine(sb, mAddressLine4);
		addLine(sb, mAddressLine5);
		addLine(sb, mPostCode);
		addLine(sb, mCountry);
		return sb.toString();
	}

	/**
	 * Adds a newline only before a non-empty value that follows earlier text, so skipped parts
	 * leave no blank lines.
	 */
	private static void addLine(StringBuilder sb, String value) {
		if (!TextUtils.isEmpty(value)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(value);
		}
	}
}
