/*
 * Changes the signed-in client's passcode, then starts a new session. It checks that the old
 * passcode is refused and that the new one logs in and leaves an AUTHORIZATION key with the API
 * manager.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaritec.quaritec.managers.ChangePasscodeManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SignedInTestBase {

    @Test
    public void aChangedPasscodeIsTheOneThatLogsIn() {
        final AtomicReference<Object> result = new AtomicReference<>();
        ChangePasscodeManager.changePasscode("24680", new ChangePasscodeManager.ChangePasscodeResponseListener() {
            @Override
            public void onSuccess() {
                result.set(Boolean.TRUE);
            }

            @Override
            public void onApiError(QuaritecApiCall.BaseResponse error) {
                result.set(error);
            }

            @Override
            public void onUnknownError(Exception e) {
                result.set(e);
            }
        });
        // TRUE comes only from onSuccess; an error response or an exception fails the equality.
        assertEquals(Boolean.TRUE, await(result));

        connect();
        // The cast throws ClassCastException if login answers with anything but a LoginResponse,
        // such as a challenge or an exception.
        assertEquals(401, ((QuaritecAPIManager.LoginResponse) login(PASSCODE)).getMessage());
        assertTrue(login("24680") instanceof QuaritecAPIManager.LoginResponse);
        assertTrue(QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION));
    }
}
