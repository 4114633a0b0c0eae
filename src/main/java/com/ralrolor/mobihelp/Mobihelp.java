package com.ralrolor.mobihelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralrolor.mobihelp.model.Article;
import com.ralrolor.mobihelp.model.Conversation;
import com.ralrolor.mobihelp.service.HelpDeskService;
import com.ralrolor.mobihelp.service.models.GenericResponse;
import com.ralrolor.mobihelp.service.models.NotesRequest;
import com.ralrolor.mobihelp.service.models.UpdateUserInfoRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Front of the help-desk SDK: who the user is, what data goes with their messages, and the support conversation screen.
 */
public final class Mobihelp {

	private static final String PREFS = "mobihelp";
	private static final String KEY_USER_NAME = "user_full_name";
	private static final String KEY_DOMAIN = "help_desk_domain";
	private static final String KEY_APP_ID = "help_desk_app_id";
	private static final String KEY_APP_SECRET = "help_desk_app_secret";
	private static final String KEY_USER_ID = "user_id";

	private static final Map<String, String> customData = new LinkedHashMap<String, String>();
	private static final List<Conversation> conversations = new ArrayList<Conversation>();
	/** The user's messages the help desk has not taken yet, by local note id. */
	private static final Map<String, Conversation> pending = new LinkedHashMap<String, Conversation>();
	/** Sends of pending messages that could not reach the help desk; they go again before the user's next message. */
	private static final List<Runnable> unsent = new ArrayList<Runnable>();
	private static final List<Article> articles = new ArrayList<Article>();
	private static final Set<Long> solutionIds = new HashSet<Long>();
	/** Sends to the help desk one request after another, so each message reaches the ticket the first one opened. */
	private static final ExecutorService helpDesk = Executors.newSingleThreadExecutor();
	private static volatile String ticketId;
	private static volatile boolean userInfoSent;
	private static int nextLocalNoteId;

	private Mobihelp() {
	}

	/** Sets the help desk the SDK talks to. */
	public static void init(Context context, String helpDeskDomain, String appId, String appSecret) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DOMAIN, helpDeskDomain)
				.putString(KEY_APP_ID, appId).putString(KEY_APP_SECRET, appSecret).apply();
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
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_USER_NAME).remove(KEY_USER_ID).apply();
		synchronized (conversations) {
			conversations.clear();
			pending.clear();
			unsent.clear();
			articles.clear();
			solutionIds.clear();
			ticketId = null;
			userInfoSent = false;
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
					Uri.parse(HelpDeskService.baseUrl(domain(context)) + "/support/solutions/articles/" + articleId)));
		}
	}

	static List<Conversation> getConversations() {
		return conversations;
	}

	static List<Article> getArticles() {
		return articles;
	}

	static Set<Long> getSolutionIds() {
		return solutionIds;
	}

	/**
	 * Shows a message of the user as pending and sends it to the help desk (the user's info first, once); when the help
	 * desk answers, the conversation becomes the ticket's notes, with its replies, and the articles it suggests, and
	 * onAnswer runs on the main thread. The custom data goes with it. When the help desk cannot be reached, the message
	 * stays pending and is sent again before the user's next message.
	 */
	static void sendMessage(Context context, final String text, final Runnable onAnswer) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		final String localNoteId;
		synchronized (conversations) {
			localNoteId = String.valueOf(++nextLocalNoteId);
			Conversation message = new Conversation(text, "0", format.format(new Date()), null, true, true);
			pending.put(localNoteId, message);
			conversations.add(message);
			for (Runnable send : unsent) {
				helpDesk.execute(send);
			}
			unsent.clear();
		}
		SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String userId = preferences.getString(KEY_USER_ID, null);
		if (userId == null) {
			userId = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_USER_ID, userId).apply();
		}
		final String userName = preferences.getString(KEY_USER_NAME, null);
		final HelpDeskService service = domain(context) == null ? null : new HelpDeskService(domain(context),
				preferences.getString(KEY_APP_ID, null), preferences.getString(KEY_APP_SECRET, null), userId);
		final Handler main = new Handler(Looper.getMainLooper());
		final JSONObject custom;
		synchronized (customData) {
			custom = new JSONObject(customData);
		}
		helpDesk.execute(new Runnable() {
			@Override
			public void run() {
				try {
					if (service == null) {
						return;
					}
					if (!userInfoSent) {
						UpdateUserInfoRequest user = new UpdateUserInfoRequest();
						user.setName(userName);
						userInfoSent = service.send(user).isSuccess();
					}
					NotesRequest note = new NotesRequest();
					note.setTicketId(ticketId);
					note.setText(text);
					note.setLocalNoteId(localNoteId);
					note.setCustomData(custom);
					GenericResponse answer = service.send(note);
					if (!answer.isSuccess()) {
						Log.w("Mobihelp", "the help desk refused the message: " + answer.getStatus());
						return;
					}
					final JSONObject ticket = answer.getJson();
					ticketId = ticket.optString("ticket_id", null);
					main.post(new Runnable() {
						@Override
						public void run() {
							showTicket(ticket, localNoteId);
							onAnswer.run();
						}
					});
				} catch (IOException e) {
					Log.w("Mobihelp", "the help desk cannot be reached", e);
					synchronized (conversations) {
						unsent.add(this);
					}
				}
			}
		});
	}

	private static void showTicket(JSONObject ticket, String takenNoteId) {
		synchronized (conversations) {
			pending.remove(takenNoteId);
			conversations.clear();
			JSONArray notes = ticket.optJSONArray("notes");
			for (int i = 0; notes != null && i < notes.length(); i++) {
				JSONObject note = notes.optJSONObject(i);
				conversations.add(new Conversation(note.optString("body"), note.optString("source"),
						note.optString("created_at"), null, note.optBoolean("from_user"), false));
			}
			conversations.addAll(pending.values());
			articles.clear();
			solutionIds.clear();
			JSONArray suggested = ticket.optJSONArray("articles");
			for (int i = 0; suggested != null && i < suggested.length(); i++) {
				JSONObject article = suggested.optJSONObject(i);
				articles.add(new Article(article.optString("id"), article.optString("title")));
				solutionIds.add(article.optLong("id"));
			}
		}
	}
}
