package com.ralrolor.mobihelp.service;

import android.util.Base64;

import com.ralrolor.mobihelp.service.models.GenericResponse;
import com.ralrolor.mobihelp.service.models.Request;
import com.ralrolor.mobihelp.util.JsonParser;
import com.ralrolor.mobihelp.util.annotation.ApiModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The help-desk service at the domain the SDK was given: each request model goes as JSON to the API path named after
 * the model, signed with the app's id and secret and the user's id, and the answer is read into a {@link GenericResponse}.
 */
public class HelpDeskService {

	private final String baseUrl;
	private final String appId;
	private final String appSecret;
	private final String userId;

	public HelpDeskService(String domain, String appId, String appSecret, String userId) {
		this.baseUrl = baseUrl(domain);
		this.appId = appId;
		this.appSecret = appSecret;
		this.userId = userId;
	}

	/** The service's address: the domain itself when it names its scheme, else HTTPS on it. */
	public static String baseUrl(String domain) {
		return domain.contains("://") ? domain : "https://" + domain;
	}

	public GenericResponse send(Request request) throws IOException {
		String model = request.getClass().getAnnotation(ApiModel.class).modelName();
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/mobihelp/api/" + model).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setRequestProperty("Authorization", "Basic "
					+ Base64.encodeToString((appId + ":" + appSecret).getBytes("UTF-8"), Base64.NO_WRAP));
			connection.setRequestProperty("X-Mobihelp-User", userId);
			OutputStream out = connection.getOutputStream();
			out.write(JsonParser.toJson(request).toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; in != null && (read = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, read);
			}
			GenericResponse response = new GenericResponse();
			response.setStatus(code >= 400 ? code : 0);
			return new JsonParser(body.toString("UTF-8")).fill(response);
		} finally {
			connection.disconnect();
		}
	}
}
