package com.ralrolor.mobihelp.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	private final String json;

	public JsonParser(String json) {
		this.json = json;
	}

	/** The parsed object; an empty one when the text is not a JSON object. */
	public JSONObject toJsonObject() {
		try {
			return json != null ? new JSONObject(json) : new JSONObject();
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
