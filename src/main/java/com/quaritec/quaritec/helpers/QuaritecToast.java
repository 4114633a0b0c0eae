/*
 * Shows Android toasts of four kinds. NORMAL toasts always appear, while DEBUG, API_ERROR and
 * UNKNOWN_ERROR toasts appear only in builds treated as debug, and the two error kinds get a debug
 * prefix. A null activity shows nothing.
 */
package com.quaritec.quaritec.helpers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.Toast;

import com.quaritec.quaritec.utils.Utils;

public class QuaritecToast {
    public static final int NORMAL = 1;
    public static final int DEBUG = 2;
    public static final int API_ERROR = 3;
    public static final int UNKNOWN_ERROR = 4;
    private static final String API_ERROR_MESSAGE = "DEBUG.API_ERROR: ";
    private static final String UNKNOWN_ERROR_MESSAGE = "DEBUG.UNKNOWN_ERROR: ";

    public static void showToast(@Nullable Activity activity, @NonNull String message, int duration, int type) {
        // An offset of -1 leaves the toast at its default position.
        showToast(activity, message, duration, type, -1);
    }

    public static void showToast(@Nullable Activity activity, @NonNull String message, int duration, int type, int offsetHeight) {
        if (activity != null) {
            Toast toast = Toast.makeText(activity, message, duration);
            // A non-negative offset pins the toast to the bottom centre, lifted by that many
            // pixels.
            if (offsetHeight >= 0) {
                toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, offsetHeight);
            }

            // Any type outside 1 to 4, or a debug-only type in a build not treated as debug,
            // creates the toast but never shows it.
            if (type == NORMAL) {
                toast.show();
            } else if (type == DEBUG && isDebugBuild()) {
                toast.show();
            } else if (type == API_ERROR && isDebugBuild()) {
                toast.setText(API_ERROR_MESSAGE + message);
                toast.show();
            } else if (type == UNKNOWN_ERROR && isDebugBuild()) {
                toast.setText(UNKNOWN_ERROR_MESSAGE + message);
                toast.show();
            }
        }
    }

    private static boolean isDebugBuild() {
        // Counts as debug when Utils reports a debug build or the flavour equals either of two
        // named flavours. equals is called on the flavour string, so it must not be null.
        return Utils.isDebugBuild() || Utils.getBuildFlavour().equals("mooncascade") || Utils.getBuildFlavour().equals("dev");
    }

}
