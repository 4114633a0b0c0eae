package com.ralrolor.mobihelp.util;

import com.ralrolor.mobihelp.util.annotation.ApiGetter;
import com.ralrolor.mobihelp.util.annotation.ApiSetter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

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

	/** The model's fields as the help desk reads them: the value of each {@link ApiGetter}. */
	public static JSONObject toJson(Object model) {
		JSONObject object = new JSONObject();
		try {
			for (Method method : model.getClass().getMethods()) {
				ApiGetter getter = method.getAnnotation(ApiGetter.class);
				if (getter != null) {
					object.put(getter.fieldName(), method.invoke(model));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write " + model.getClass().getSimpleName(), e);
		}
		return object;
	}

	/** Sets each {@link ApiSetter} of the model whose field the object holds; returns the model. */
	public <T> T fill(T model) {
		JSONObject object = toJsonObject();
		try {
			for (Method method : model.getClass().getMethods()) {
				ApiSetter setter = method.getAnnotation(ApiSetter.class);
				if (setter != null && object.has(setter.fieldName())) {
					Class<?> type = method.getParameterTypes()[0];
					String field = setter.fieldName();
					method.invoke(model, type == int.class ? object.getInt(field)
							: type == boolean.class ? object.getBoolean(field)
							: object.isNull(field) ? null : object.get(field).toString());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + model.getClass().getSimpleName(), e);
		}
		return model;
	}
}
