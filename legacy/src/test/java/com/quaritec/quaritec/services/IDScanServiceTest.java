package com.quaritec.quaritec.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IDScanServiceTest {

    @Test
    public void answersWithoutDocumentWhenTheRecognitionServiceIsUnreachable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScanFixtures.initSdk(context);
        final List<Intent> responses = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                responses.add(intent);
            }
        }, new IntentFilter("com.quaritec.intent.action.IDSCAN_RESPONSE"));
        Intent intent = new Intent(context, IDScanService.class)
                .putExtra(IDScanService.IMAGE_PATH, ScanFixtures.idCardPhoto(context))
                .putExtra(IDScanService.SERVICE_UUID, "scan-1");

        Robolectric.buildIntentService(IDScanService.class, intent).create().handleIntent();

        assertEquals(1, responses.size());
        assertEquals("scan-1", responses.get(0).getStringExtra(IDScanService.SERVICE_UUID));
        assertNull(responses.get(0).getStringExtra(IDScanService.DOCUMENT_INFO));
    }
}
