package com.torbedor.idsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.service.decumentrecognition.ExtractedFieldList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.quaritec.standin.DocumentRecognitionServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentReaderTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature("3082")};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        IDSmart.init(context);
        DocumentRecognitionServer.start();
    }

    @After
    public void tearDown() {
        DocumentRecognitionServer.stop();
    }

    @Test
    public void recognisesTheDocumentPhotoThroughTheRecognitionService() throws Exception {
        DocumentReader.DocumentMetadataObject document = new DocumentReader().recognise(copy("id_card.jpg"));

        assertTrue(document.isRecognised());
        assertEquals("Identity Card", document.getDocumentCategory());
        assertEquals("GBR", document.getCountryCode());
        ExtractedFieldList fields = document.getExtractedFields();
        assertEquals("SMITH", fields.getFieldValueAsString("LastName"));
        assertEquals("1985-04-12", fields.getFieldValueAsString("BirthDate"));
        assertTrue(document.getFinalValidationResult());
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
