package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.dialogs.ChangeBaseUrlDialog;
import com.quaritec.quaritec.helpers.SetupConf;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.standin.BankServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BankServer server;
    private Quaritec app;

    @Before
    public void setUp() throws Exception {
        app = (Quaritec) RuntimeEnvironment.getApplication();
        server = new BankServer();
        ChangeBaseUrlDialog.saveCustomUrl(app, server.start());
        SetupConf.setupConf(app);
        String androidId = "a1b2c3d4e5f60718";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        server.bank().addClient("QR000001", "Jane Doe", "jane@app.example", "12345", androidId);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void startSessionOnAKnownDeviceAsksForLogin() {
        final AtomicReference<Object> result = new AtomicReference<>();
        app.getDynamicConfiguration(new DynamicConfigurationManager.DynamicConfigurationListener() {
            @Override
            public void onSuccess() {
                app.getSessionManager().startSession(new HashMap<String, Object>(), true, new SessionManager.StartSessionListener() {
                    @Override
                    public void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                        result.set(response);
                    }

                    @Override
                    public void onApiError(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                        result.set(response);
                    }

                    @Override
                    public void onUnknownError(@NonNull String error) {
                        result.set(error);
                    }
                });
            }

            @Override
            public void onApiError(QuaritecApiCall.BaseResponse response) {
                result.set(response);
            }

            @Override
            public void onUnknownError(Exception e) {
                result.set(e);
            }
        });
        await(result);
        QuaritecAPIManager.StartSessionResponse response = (QuaritecAPIManager.StartSessionResponse) result.get();
        assertEquals(1, response.getMessage());
        assertEquals("QR000001", QuaritecAPIManager.getStaticManager().getQuaritecReference());
    }

    static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", result.get() != null);
    }
}
