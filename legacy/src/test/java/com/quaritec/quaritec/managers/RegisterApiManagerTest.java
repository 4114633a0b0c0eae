package com.quaritec.quaritec.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.dialogs.ChangeBaseUrlDialog;
import com.quaritec.quaritec.helpers.SetupConf;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.CheckAccountReadyResponse;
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
public class RegisterApiManagerTest {

    private BankServer server;
    private Quaritec app;
    private RegisterApiManager manager;

    @Before
    public void setUp() throws Exception {
        app = (Quaritec) RuntimeEnvironment.getApplication();
        server = new BankServer();
        ChangeBaseUrlDialog.saveCustomUrl(app, server.start());
        SetupConf.setupConf(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        final AtomicReference<Object> configured = new AtomicReference<>();
        app.getDynamicConfiguration(new DynamicConfigurationManager.DynamicConfigurationListener() {
            @Override
            public void onSuccess() {
                configured.set("OK");
            }

            @Override
            public void onApiError(QuaritecApiCall.BaseResponse response) {
                configured.set(response);
            }

            @Override
            public void onUnknownError(Exception e) {
                configured.set(e);
            }
        });
        await(configured);
        final AtomicReference<Object> started = new AtomicReference<>();
        app.getSessionManager().startSession(new HashMap<String, Object>(), true, new SessionManager.StartSessionListener() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                started.set(response);
            }

            @Override
            public void onApiError(@NonNull QuaritecAPIManager.StartSessionResponse response) {
                started.set(response);
            }

            @Override
            public void onUnknownError(@NonNull String error) {
                started.set(error);
            }
        });
        await(started);
        manager = new RegisterApiManager(app, null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aNewUserSignsUpSetsAPasscodeAndTheAccountOpens() {
        assertEquals("OK", signUp("new.user@mail.example"));
        assertEquals("new.user@mail.example", manager.managerState.getUserData().getEmail());

        final AtomicReference<Object> registered = new AtomicReference<>();
        manager.register("24680", new RegisterApiManager.RegisterListener() {
            @Override
            public void onSuccess() {
                registered.set("OK");
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                registered.set(response.getMessage());
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                registered.set(exception);
            }
        });
        await(registered);
        assertEquals("OK", registered.get());

        final AtomicReference<Object> ready = new AtomicReference<>();
        manager.checkAccountReadyState(new RegisterApiManager.CheckAccountReadyStateListener() {
            @Override
            public void onSuccess(CheckAccountReadyResponse response) {
                ready.set(response.getAccountStatus());
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                ready.set(response.getMessage());
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                ready.set(exception);
            }
        });
        await(ready);
        assertEquals(CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.OPEN, ready.get());
    }

    @Test
    public void anInvalidEmailIsRefused() {
        assertEquals(1, signUp("not-an-email"));
        assertEquals(null, manager.managerState.getUserData().getEmail());
    }

    private Object signUp(String email) {
        final AtomicReference<Object> result = new AtomicReference<>();
        manager.registerEmailAndCitizenship(email, 77, new RegisterApiManager.RegisterEmailCitizenshipsListener() {
            @Override
            public void onSuccess() {
                result.set("OK");
            }

            @Override
            public void onApiError(QuaritecAPIManager.RegistrationEmailResponse emailResponse, QuaritecApiCall.BaseResponse citizenshipResponse) {
                result.set(emailResponse.getMessage());
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                result.set(exception);
            }
        });
        await(result);
        return result.get();
    }

    private static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
