// Stand-in for Crashlytics (Fabric repository, not served): keeps the custom keys in memory.
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {

    private static final Map<String, String> KEYS = new HashMap<>();

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }
}
