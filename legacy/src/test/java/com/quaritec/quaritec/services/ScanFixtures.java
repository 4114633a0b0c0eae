package com.quaritec.quaritec.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.torbedor.idsmart.IDSmart;

import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Test set-up for the ID-scanning SDK: its initialisation and the supplied photo of an identity card. */
public final class ScanFixtures {

    private ScanFixtures() {
    }

    /** Robolectric's package manager has no signing certificate; the SDK reads it at init. */
    public static void initSdk(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature("3082")};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        IDSmart.init(context);
    }

    /** The supplied photo of an identity card, as a file. */
    public static String idCardPhoto(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "id_card.jpg");
        try (InputStream in = ScanFixtures.class.getClassLoader().getResourceAsStream("id_card.jpg");
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
