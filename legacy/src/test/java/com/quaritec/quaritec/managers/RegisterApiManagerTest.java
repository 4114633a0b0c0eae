/*
 * Tests RegisterApiManager's sign-up flow against the test bank: email and citizenship
 * registration, setting a passcode, and the account-ready check. It also covers a refused email
 * and an unreachable server. setUp gives the device a fixed Android id before connecting, then
 * builds the manager. Each listener writes its outcome into an AtomicReference: "OK" on success,
 * the API's message on an API error, or the exception itself. One assertion can therefore tell the
 * three paths apart.
 */
package com.quaritec.quaritec.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.CheckAccountReadyResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RegisterApiManagerTest extends BankTestBase {

    private RegisterApiManager manager;

    @Before
    public void setUp() {
        // A device the bank does not know: the session starts a sign-up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        connect();
        manager = new RegisterApiManager(app, null);
    }

    @Test
    public void aNewUserSignsUpAndSetsAPasscodeAndTheAccountWaitsForTheDetails() {
        // managerState holds the email once registerEmailAndCitizenship succeeds. register and
        // checkAccountReadyState then run afterwards, in this order, on the same manager.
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
        // Anything but "OK" means the API message or an Exception came back, and assertEquals
        // prints which.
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
        // Straight after registering, the account is expected to report PROCESSING rather than
        // ready.
        assertEquals(CheckAccountReadyResponse.ACCOUNT_STATUS_TYPE.PROCESSING, ready.get());
    }

    @Test
    public void anInvalidEmailIsRefused() {
        // The refusal comes through onApiError, and the email response's message is expected to
        // equal the Integer 1, not text. The email is then left unset in managerState.
        assertEquals(1, signUp("not-an-email"));
        assertEquals(null, manager.managerState.getUserData().getEmail());
    }

    @Test
    public void aSignUpThatCannotReachTheBankTellsWhy() throws Exception {
        // Stopping the server before sign-up makes the request fail to connect. That failure must
        // reach onUnknownError as an Exception rather than an API error.
        server.stop();
        assertTrue(signUp("new.user@mail.example") instanceof Exception);
    }

    /**
     * Runs one email-and-citizenship registration with 77 as the citizenship value and waits for
     * its outcome.
     */
    private Object signUp(String email) {
        final AtomicReference<Object> result = new AtomicReference<>();
        manager.registerEmailAndCitizenship(email, 77, new RegisterApiManager.RegisterEmailCitizenshipsListener() {
            @Override
            public void onSuccess() {
                result.set("OK");
            }

            @Override
            public void onApiError(QuaritecAPIManager.RegistrationEmailResponse emailResponse, QuaritecApiCall.BaseResponse citizenshipResponse) {
                // Only the email response's message is recorded; citizenshipResponse is not read.
                result.set(emailResponse.getMessage());
            }

            @Override
            public void onUnknownError(@NonNull Exception exception) {
                result.set(exception);
            }
        });
        return await(result);
    }
}
