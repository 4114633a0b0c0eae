package com.quaritec.quaritec.fragments.registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.quaritec.quaritec.models.DocumentInfo;
import com.quaritec.quaritec.services.IDScanService;
import com.quaritec.quaritec.services.ScanFixtures;
import com.quaritec.standin.DocumentRecognitionServer;
import com.torbedor.idsmart.R;
import com.torbedor.idsmart.ui.editor.ManualExtractionArguments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdPhotoTest {

    @After
    public void tearDown() {
        DocumentRecognitionServer.stop();
    }

    @Test
    public void theReviewedIdPhotoIsReadByTheRecognitionService() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanFixtures.initSdk(activity);
        DocumentRecognitionServer.start();
        Bundle args = new Bundle();
        args.putString(ManualExtractionArguments.EXTRA_IMAGE_PATH, ScanFixtures.idCardPhoto(activity));
        A9ReviewDocumentPhotoFragment review = A9ReviewDocumentPhotoFragment.createInstance(args);
        final AtomicReference<String> cropped = new AtomicReference<>();
        review.setReviewDocumentPhotoFragmentListener(new A9ReviewDocumentPhotoFragment.A9ReviewDocumentPhotoFragmentListener() {
            @Override
            public void onReviewCompleted(String imageUri) {
                cropped.set(imageUri);
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, review).commitNow();
        idle(2000); // the photo loads and the document's corners are found

        review.getView().findViewById(R.id.btnSubmit).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (cropped.get() == null && System.currentTimeMillis() < end) {
            idle(50);
        }

        final AtomicReference<Intent> response = new AtomicReference<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                response.set(intent);
            }
        }, new IntentFilter("com.quaritec.intent.action.IDSCAN_RESPONSE"));
        Intent scan = new Intent(activity, IDScanService.class).putExtra(IDScanService.IMAGE_PATH, cropped.get());
        Robolectric.buildIntentService(IDScanService.class, scan).create().handleIntent();

        DocumentInfo document = new Gson().fromJson(response.get().getStringExtra(IDScanService.DOCUMENT_INFO), DocumentInfo.class);
        assertEquals("Identity Card", document.getDocument());
        assertEquals("JOHN", document.getFirstName());
        assertEquals("SMITH", document.getLastName());
        assertEquals("1985-04-12", document.getBirthDate());
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
