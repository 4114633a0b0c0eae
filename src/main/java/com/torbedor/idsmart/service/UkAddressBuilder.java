/*
 * Builds an Address from UK postal fields by joining them into at most five lines: sub-building
 * and building name, dependent thoroughfare, building number and thoroughfare, the two localities,
 * then post town. Empty lines do not hold a slot, so later lines move up, and five appends to a
 * fresh Address never run out of slots.
 */
package com.torbedor.idsmart.service;

import android.text.TextUtils;

public class UkAddressBuilder extends AddressBuilder {
	public static final String DEPENDENT_LOCALITY = "DependentLocality";
	public static final String DOUBLE_DEPENDENT_LOCALITY = "DoubleDependentLocality";
	public static final String THOROUGHFARE = "Thoroughfare";
	public static final String DEPENDENT_THOROUGHFARE = "DependentThoroughfare";
	public static final String BUILDING_NUMBER = "BuildingNumber";
	public static final String BUILDING_NAME = "BuildingName";
	public static final String SUB_BUILDING_NAME = "SubBuildingName";
	public static final String POST_TOWN = "PostTown";
	public static final String POST_CODE = "Postcode";

	@Override
	public Address build() {
		Address address = new Address();

		// Joins sub-building and building name with one space only when both are present. For
		// example "Flat 2" and "Rose Court" give "Flat 2 Rose Court", and either one alone stands
		// without a space.
		String addressLine1 = "";
		if (!TextUtils.isEmpty(mProperties.get(SUB_BUILDING_NAME))) {
			addressLine1 += mProperties.get(SUB_BUILDING_NAME);
		}
		if (!TextUtils.isEmpty(mProperties.get(BUILDING_NAME))) {
			if (!TextUtils.isEmpty(addressLine1)) {
				addressLine1 += " ";
			}
			addressLine1 += mProperties.get(BUILDING_NAME);
		}
		address.appendAddressLine(addressLine1);

		address.appendAddressLine(mProperties.get(DEPENDENT_THOROUGHFARE));

		String addressLine2 = "";
		if (!TextUtils.isEmpty(mProperties.get(BUILDING_NUMBER))) {
			addressLine2 += mProperties.get(BUILDING_NUMBER);
		}
		if (!TextUtils.isEmpty(mProperties.get(THOROUGHFARE))) {
			if (!TextUtils.isEmpty(addressLine2)) {
				addressLine2 += " ";
			}
			addressLine2 += mProperties.get(THOROUGHFARE);
		}
		address.appendAddressLine(addressLine2);

		// Puts the double dependent locality first and separates it from the dependent locality
		// with a comma and a space.
		String addressLine3 = "";
		if (!TextUtils.isEmpty(mProperties.get(DOUBLE_DEPENDENT_LOCALITY))) {
			addressLine3 += mProperties.get(DOUBLE_DEPENDENT_LOCALITY);
		}
		if (!TextUtils.isEmpty(mProperties.get(DEPENDENT_LOCALITY))) {
			if (!TextUtils.isEmpty(addressLine3)) {
				addressLine3 += ", ";
			}
			addressLine3 += mProperties.get(DEPENDENT_LOCALITY);
		}
		address.appendAddressLine(addressLine3);
		address.appendAddressLine(mProperties.get(POST_TOWN));

		// The post code key here is "Postcode", and the country is always set to United Kingdom
		// whatever the properties hold.
		address.setPostCode(mProperties.get(POST_CODE));
		address.setCountry("United Kingdom");

		return address;
	}
}
