/*
 * Builds an Address from the keys below. The two address lines and the city are appended in that
 * order, so a missing line lets the next one move up, while the post code and country are copied
 * straight through.
 */
package com.torbedor.idsmart.service;

public class SimpleAddressBuilder extends AddressBuilder {
	public static final String ADDRESS_LINE_1 = "AddressLine1";
	public static final String ADDRESS_LINE_2 = "AddressLine2";
	public static final String CITY = "City";
	/**
	 * This key differs in case from the UK builder's "Postcode" key, so values must use the key of
	 * the builder in hand.
	 */
	public static final String POST_CODE = "PostCode";
	public static final String COUNTRY = "Country";

	@Override
	public Address build() {
		Address address = new Address();

		address.appendAddressLine(mProperties.get(ADDRESS_LINE_1));
		address.appendAddressLine(mProperties.get(ADDRESS_LINE_2));
		address.appendAddressLine(mProperties.get(CITY));
		address.setPostCode(mProperties.get(POST_CODE));
		address.setCountry(mProperties.get(COUNTRY));

		return address;
	}

}
