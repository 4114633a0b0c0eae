/*
 * Chooses the UK builder when the country is England or United Kingdom in any letter case, and the
 * simple builder for any other value, including null or empty.
 */
package com.torbedor.idsmart.service;

import android.text.TextUtils;

class AddressBuilderFactory {
	public static AddressBuilder getAddressBuilder(String country) {
		AddressBuilder addressBuilder;
		if (!TextUtils.isEmpty(country)
				&& (country.equalsIgnoreCase("England") || country.equalsIgnoreCase("United Kingdom"))) {
			addressBuilder = new UkAddressBuilder();
		} else {
			addressBuilder = new SimpleAddressBuilder();
		}
		return addressBuilder;
	}
}
