/*
 * Collects string properties by key, one value per key, with later calls replacing earlier ones,
 * for a subclass's build to turn into an Address.
 */
package com.torbedor.idsmart.service;

import java.util.HashMap;
import java.util.Map;

public abstract class AddressBuilder {
	protected Map<String, String> mProperties = new HashMap<String, String>();

	protected AddressBuilder() {
	}

	public void setProperty(String key, String value) {
		mProperties.put(key, value);
	}

	public abstract Address build();
}
