/*
 * Static helpers for converting density-independent pixels, showing help-desk time stamps and
 * opening the app's store page.
 */
package com.ralrolor.mobihelp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Utils {

	private Utils() {
	}

	public static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which rounds to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Formats a help-desk time stamp (ISO 8601, UTC) for display; the text itself when it cannot be read. */
	public static String formatTime(Context context, String time) {
		// A null stamp gives an empty string instead of a parse failure.
		if (time == null) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// The stamp carries no zone, so it is read as UTC; DateUtils then shows it in the device's
		// zone.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// parse reads from the start and ignores trailing text, so a stamp ending in Z or in
			// milliseconds still parses.
			Date date = format.parse(time);
			return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
		} catch (ParseException e) {
			return time;
		}
	}

	public static void openPlayStore(Context context) {
		// The market scheme opens a store app; when no app handles it, the web page for the same
		// package id is opened instead.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
