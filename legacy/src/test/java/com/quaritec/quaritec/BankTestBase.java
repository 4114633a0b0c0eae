/*
 * Base class for Robolectric tests that run the app against a local BankServer. Before each test
 * it starts the server and points the app at the address the server returns. It then runs
 * SetupConf, fixes the device's ANDROID_ID and registers one client with that id; after each test
 * it stops the server. connect and login wrap the app's callback APIs: every callback stores its
 * argument in an AtomicReference, and await pumps the main looper until a value arrives or 15
 * seconds pass.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.dialogs.ChangeBaseUrlDialog;
import com.quaritec.quaritec.helpers.SetupConf;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.LoginManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Runs the app against the bank stand-in, which holds one client on this device with passcode 12345 and a GBP account of 125.50. */
public abstract class BankTestBase {

    protected static final String REFERENCE = "QR000001";
    protected static final String PASSCODE = "12345";

    protected BankServer server;
    protected Quaritec app;

    @Before
    public void startBank() throws Exception {
        app = (Quaritec) RuntimeEnvironment.getApplication();
        server = new BankServer();
        // The base URL returned by server.start() is saved as the app's custom URL before
        // SetupConf.setupConf runs.
        ChangeBaseUrlDialog.saveCustomUrl(app, server.start());
        SetupConf.setupConf(app);
        String androidId = "a1b2c3d4e5f60718";
        // The same id goes to Settings.Secure and to addClient, so the device the app reports
        // matches the one the client is registered with.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // The amount is in minor units: 12550 gives 125.50.
        server.bank().addClient(REFERENCE, "Jane Doe", "jane@app.example", PASSCODE, androidId)
                .accounts.add(new Bank.Account("12345678", "040004", "GBP", "£", 12550));
    }

    @After
    public void stopBank() throws Exception {
        server.stop();
    }

    /** What the launcher does before it shows a screen: configuration, then session start. */
    protected Object connect() {
        final AtomicReference<Object> result = new AtomicReference<>();
        // The session starts only after the configuration call succeeds; a configuration failure
        // stores its response or exception, and no session is started.
        app.getDynamicConfiguration(new DynamicConfigurationManager.DynamicConfigurationListener() {
            @Override
            public void onSuccess() {
                // The result is an Object because any callback may set it, so callers cast it to
                // the type they expect.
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
        return await(result);
    }

    /** Logs in with this passcode through LoginManager; returns the login response, challenge response or exception. */
    protected Object login(String passcode) {
        final AtomicReference<Object> result = new AtomicReference<>();
        LoginManager.login(app, passcode, new LoginManager.ResponseListener() {
            @Override
            public void onSuccess(QuaritecAPIManager.LoginResponse loginResponse) {
                result.set(loginResponse);
            }

            @Override
            public void onChallengeError(QuaritecAPIManager.ChallengeResponse response) {
                result.set(response);
            }

            @Override
            public void onLoginError(QuaritecAPIManager.LoginResponse response) {
                result.set(response);
            }

            @Override
            public void onFailure(Exception exception) {
                result.set(exception);
            }
        });
        return await(result);
    }

    /** Runs what the main thread has due, animations included, for a moment. */
    protected static void settle() {
        // Twenty rounds of 50 ms idle move the main looper's clock on by 1 second, while the 5 ms
        // sleeps give background threads about 100 ms of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start another activity and returns its intent. */
    protected Intent awaitStartedActivity() {
        final AtomicReference<Intent> started = new AtomicReference<>();
        long end = System.currentTimeMillis() + 15000;
        while (started.get() == null && System.currentTimeMillis() < end) {
            settle();
            // getNextStartedActivity consumes the recorded intent and returns null when none was
            // started, so the loop repeats until one shows up or 15 seconds pass.
            started.set(shadowOf(app).getNextStartedActivity());
        }
        assertTrue("no activity started", started.get() != null);
        return started.get();
    }

    protected static <T> T await(AtomicReference<T> result) {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // idle runs only what is due now, without moving the clock; the sleep lets worker
            // threads post their callbacks between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A callback that never fires fails the test here instead of returning null.
        assertTrue("no answer in time", result.get() != null);
        return result.get();
    }
}
