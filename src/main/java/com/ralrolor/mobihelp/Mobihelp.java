package com.ralrolor.mobihelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ralrolor.mobihelp.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Front of the help-desk SDK: who the user is, what data goes with their messages, and the support conversation screen.
 */
public final class Mobihelp {

	private static final String PREFS = "mobihelp";
	private static final String KEY_USER_NAME = "user_full_name";
	private static final String KEY_DOMAIN = "help_desk_domain";

	private static final Map<String, String> customData = new LinkedHashMap<String, String>();
	private static final List<Conversation> conversations = new ArrayList<Conversation>();

	private Mobihelp() {
	}

	/** Sets the help desk the SDK talks to. */
	public static void init(Context context, String helpDeskDomain, String appId, String appSecret) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DOMAIN, helpDeskDomain).apply();
	}

	private static String domain(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DOMAIN, null);
	}

	public static void setUserFullName(Context context, String name) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER_NAME, name).apply();
	}

	/** Data sent along with the user's messages. */
	public static void addCustomData(String key, String value) {
		synchronized (customData) {
			customData.put(key, value);
		}
	}

	public static void clearUserData(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_USER_NAME).apply();
		synchronized (conversations) {
			conversations.clear();
		}
	}

	public static void clearCustomData(Context context) {
		synchronized (customData) {
			customData.clear();
		}
	}

	/** Opens the support conversation screen; the help desk must be set first. */
	public static void showConversations(Context context) {
		if (domain(context) == null) {
			Log.w("Mobihelp", "help desk not initialised");
			return;
		}
		Intent intent = new Intent(context, ConversationActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void showSolutionArticle(Context context, String articleId) {
		if (domain(context) != null) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://" + domain(context) + "/support/solutions/articles/" + articleId)));
		}
	}

	static List<Conversation> getConversations() {
		return conversations;
	}

	/** Queues a message of the user; it stays pending until the help desk takes it. */
	static void sendMessage(String text) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		synchronized (conversations) {
			conversations.add(new Conversation(text, "0", format.format(new Date()), null, true, true));
		}
	}
}
