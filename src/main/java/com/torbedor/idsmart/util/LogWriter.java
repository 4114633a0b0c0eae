/*
 * Writes a text file into the service logs directory, replacing any earlier file of the same name.
 */
package com.torbedor.idsmart.util;

import android.util.Log;

import com.torbedor.idsmart.IDSmart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LogWriter {

    private LogWriter() {
    }

    /** Writes text into the SDK's logs folder. */
    public static void writeLog(String fileName, String text) {
        File dir = IDSmart.getInstance().getServiceLogsDir();
        // Creates the directory first, since opening the file fails without it.
        dir.mkdirs();
        try {
            // FileOutputStream without the append flag overwrites any existing content.
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Errors are logged and not thrown, so a failed write does not disturb the caller.
            Log.e("LogWriter", "cannot write " + fileName, e);
        }
    }
}
