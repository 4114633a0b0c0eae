package com.quaritec.quaritec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.quaritec.quaritec.models.DocumentInfo;
import com.quaritec.standin.DocumentRecognitionServer;
import com.torbedor.idsmart.IDSmart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IDScanServiceTest {

    private Context context;
    private final List<Intent> responses = new ArrayList<Intent>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Robolectric's package manager has no signing certificate; the SDK reads it at init.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature("3082")};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        IDSmart.init(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                responses.add(intent);
            }
        }, new IntentFilter("com.quaritec.intent.action.IDSCAN_RESPONSE"));
    }

    @After
    public void tearDown() {
        DocumentRecognitionServer.stop();
    }

    @Test
    public void readsTheIdPhotoThroughTheRecognitionService() throws Exception {
        DocumentRecognitionServer.start();

        scan(copy("id_card.jpg"));

        DocumentInfo document = new Gson().fromJson(responses.get(0).getStringExtra(IDScanService.DOCUMENT_INFO), DocumentInfo.class);
        assertEquals("Identity Card", document.getDocument());
        assertEquals("JOHN", document.getFirstName());
        assertEquals("SMITH", document.getLastName());
        assertEquals("1985-04-12", document.getBirthDate());
        assertEquals("scan-1", responses.get(0).getStringExtra(IDScanService.SERVICE_UUID));
    }

    @Test
    public void answersWithoutDocumentWhenTheServiceIsUnreachable() throws Exception {
        scan(copy("id_card.jpg"));

        assertEquals(1, responses.size());
        assertNull(responses.get(0).getStringExtra(IDScanService.DOCUMENT_INFO));
    }

    private void scan(String path) {
        Intent intent = new Intent(context, IDScanService.class)
                .putExtra(IDScanService.IMAGE_PATH, path)
                .putExtra(IDScanService.SERVICE_UUID, "scan-1");
        Robolectric.buildIntentService(IDScanService.class, intent).create().handleIntent();
    }

    private String copy(String resource) throws Exception {
        File file = new File(context.getCacheDir(), resource);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }
}
