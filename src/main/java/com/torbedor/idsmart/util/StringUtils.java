/*
 * Holds text helpers: a blank check, converting dates to and from the service's second-precision
 * form, and resolving a content URI to a file path through the media store.
 */
package com.torbedor.idsmart.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {

    /** Date form the WCF services read and write. */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private StringUtils() {
    }

    public static boolean isNullOrWhiteSpace(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static Date parseDateString(String value) {
        if (isNullOrWhiteSpace(value)) {
            return null;
        }
        String text = value.trim();
        try {
            // Text of ten characters or fewer is read as a bare date, so "2021-03-05" gives
            // midnight in the device's time zone.
            if (text.length() <= 10) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
            }
            // Longer text is cut to its first 19 characters, which drops fractions and offsets:
            // "2021-03-05T14:30:00.123+01:00" reads as 14:30:00 local time. Text of 11 to 18
            // characters throws StringIndexOutOfBoundsException, which returns null.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text.substring(0, 19));
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    public static String getRealPathFromURI(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested, so index 0 below is that column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
