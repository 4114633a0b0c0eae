package com.quaritec.quaritec.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaritec.quaritec.conf.Conf;

/**
 * Base URL override of builds that allow it (R.bool.base_url_change_allowed): a URL saved under
 * {@link #PREF_CUSTOM_BASE_URL} replaces the one from resources.
 */
public class ChangeBaseUrlDialog {

    public static final String PREFS = "change_base_url";
    public static final String PREF_CUSTOM_BASE_URL = "custom_base_url";

    public static void changeBaseUrlToCustomUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String customUrl = prefs.getString(PREF_CUSTOM_BASE_URL, null);
        if (customUrl != null && customUrl.length() > 0) {
            Conf.API_URL = customUrl;
        }
    }

    public static void saveCustomUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PREF_CUSTOM_BASE_URL, url).commit();
    }
}
