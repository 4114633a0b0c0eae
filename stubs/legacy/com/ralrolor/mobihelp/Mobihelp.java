// Stand-in for the help-desk SDK's front class (its service can't be had): keeps user and custom data, opens a mail to support.
package com.ralrolor.mobihelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mobihelp {

    private static String userFullName;
    private static final Map<String, String> CUSTOM_DATA = new LinkedHashMap<>();

    public static void setUserFullName(Context context, String name) {
        userFullName = name;
    }

    public static void addCustomData(String key, String value) {
        CUSTOM_DATA.put(key, value);
    }

    public static void clearUserData(Context context) {
        userFullName = null;
    }

    public static void clearCustomData(Context context) {
        CUSTOM_DATA.clear();
    }

    /** Without the help-desk service, the conversation goes to support by mail, with the data set so far. */
    public static void showConversations(Context context) {
        StringBuilder body = new StringBuilder();
        if (userFullName != null) {
            body.append(userFullName).append('\n');
        }
        for (Map.Entry<String, String> entry : CUSTOM_DATA.entrySet()) {
            body.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example"));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
