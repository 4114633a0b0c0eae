/*
 * Static helpers used across the app for strings, screen sizes, device features, flag drawables,
 * dates and logging. A few of them also read the shared API manager's reference or the application
 * instance. Each method is stateless and works only on its arguments, the given context and those
 * shared objects.
 */
package com.quaritec.quaritec.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    public static final String TAG = Utils.class.getSimpleName();

    /**
     * A null, empty or whitespace-only sequence all count as blank.
     */
    public static boolean isBlankStr(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Multiplies by the display density. For example, 16dp at density 2.0 gives 32px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(int dp, Context context) {
        return convertDpToPixel((float) dp, context);
    }

    public static boolean isCallingSupported(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A phone type of none means the device has no telephony radio, and a missing service
        // counts the same way.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getQuaritecIdString(Context context) {
        String reference = QuaritecAPIManager.getStaticManager().getQuaritecReference();
        // Returns an empty string when there is no reference, so callers can show the result
        // directly.
        return isBlankStr(reference) ? "" : context.getString(R.string.quaritec_id, reference);
    }

    public static boolean isSmallScreen(Context context) {
        // Compares the height in dp against 600. For example, 1920px at density 3.0 is 640dp, so
        // the screen is not small.
        return context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density < 600;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Drawable getCountryFlag(Context context, String countryIso2) {
        if (countryIso2 == null) {
            return null;
        }
        Resources resources = context.getResources();
        // Resources are looked up by name, as flag_ followed by the lowercased code, and an id of
        // 0 means no such drawable exists, which yields null.
        int id = resources.getIdentifier("flag_" + countryIso2.toLowerCase(Locale.US), "drawable", context.getPackageName());
        return id == 0 ? null : resources.getDrawable(id);
    }

    public static Drawable getCountryFlagByCurrency(Context context, String currencyCode) {
        if (currencyCode == null || currencyCode.length() < 2) {
            return null;
        }
        // The first two letters of a currency code are taken as the country. For example, USD
        // looks up flag_us, while EUR maps to the shared eu flag.
        return getCountryFlag(context, currencyCode.equalsIgnoreCase("EUR") ? "eu" : currencyCode.substring(0, 2));
    }

    public static boolean deleteFile(String path) {
        // Returns false for a null path as well as for a failed delete.
        return path != null && new File(path).delete();
    }

    public static long getUtcOffsetInMinutes() {
        // The offset for the current instant includes daylight saving. For example, 3600000 ms
        // becomes 60, and an offset of five and a half hours becomes 330.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static boolean hasFrontCamera() {
        // A single CameraInfo is reused and refilled for each camera index.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /**
     * groupLength must be positive, because the modulo throws for 0 once i passes 0. For example,
     * "12345678" with 4 gives "1234 5678".
     */
    public static String addSpacesToString(String str, int groupLength) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && i % groupLength == 0) {
                builder.append(' ');
            }
            builder.append(str.charAt(i));
        }
        return builder.toString();
    }

    public static boolean areStringsEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String capitalizeFirstLetter(String str) {
        if (isBlankStr(str)) {
            return str;
        }
        // Lowercases the rest of the string, so "hELLO" becomes "Hello".
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    public static String capitalizeFirstLetters(String str) {
        if (isBlankStr(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        // Empty pieces from repeated spaces come back unchanged, so inner double spaces are kept,
        // but leading empty pieces add no space.
        for (String word : str.split(" ")) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(capitalizeFirstLetter(word));
        }
        return builder.toString();
    }

    public static String getArgumentKeyWithQuaritecRef(String key) {
        // For example, key "x" with reference "R1" gives "x_R1".
        return key + "_" + QuaritecAPIManager.getStaticManager().getQuaritecReference();
    }

    public static String getBuildFlavour() {
        return "live";
    }

    public static boolean isDebugBuild() {
        // Reads the debuggable flag from the running application's info.
        return (Quaritec.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getJoinedString(List<String> strings, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String str : strings) {
            // Blank entries are skipped, and the separator goes only between kept ones, so ["a",
            // "", "b"] with ", " gives "a, b".
            if (isBlankStr(str)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(str);
        }
        return builder.toString();
    }

    public static boolean isEmailCorrect(CharSequence email) {
        return !isBlankStr(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void logLongLine(String tag, String line) {
        // Logs the line in pieces of 4000 characters. For example, a 9000-character line logs
        // 4000, 4000 and then 1000.
        for (int i = 0; i < line.length(); i += 4000) {
            Log.d(tag, line.substring(i, Math.min(line.length(), i + 4000)));
        }
    }

    public static Date parseDate(String date) {
        try {
            // Each call builds a new formatter because SimpleDateFormat is not safe to share
            // between threads. The Z pattern expects a numeric offset such as +0100.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(date);
        } catch (ParseException e) {
            // Text that does not parse yields null rather than an exception.
            return null;
        }
    }

    public static void setTextViewLeftDrawable(TextView textView, Drawable drawable) {
        // The drawable keeps its intrinsic size, and the other three sides are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
