package com.torbedor.idsmart.util;

import com.torbedor.idsmart.IDSmart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FilesManager {

    private FilesManager() {
    }

    private static File imagesDir() {
        return new File(IDSmart.getInstance().getServiceLogsDir().getParentFile(), "images");
    }

    /** The file at the given path, or a new image file in the SDK's folder when the path is null. */
    public static File createFile(String path) {
        File file = path != null ? new File(path) : new File(imagesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }

    /** Writes image data under the request's folder and returns its path, or null if it could not be written. */
    public static String saveImage(String requestId, String name, byte[] data) {
        File file = createFile(new File(new File(imagesDir(), String.valueOf(requestId)), name + ".jpg").getPath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
