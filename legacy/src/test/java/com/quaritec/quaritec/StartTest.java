package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BankTestBase {

    @Test
    public void aKnownDeviceIsAskedToLogIn() {
        QuaritecAPIManager.StartSessionResponse response = (QuaritecAPIManager.StartSessionResponse) connect();

        assertEquals(1, response.getMessage());
        assertFalse(response.getData().hasNewerVersion());
        assertEquals(REFERENCE, QuaritecAPIManager.getStaticManager().getQuaritecReference());
        assertEquals(true, QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.QUARITEC_REFERENCE));
    }

    @Test
    public void anUnknownDeviceIsSentToRegistration() {
        server.bank().client(REFERENCE).devices.clear();

        QuaritecAPIManager.StartSessionResponse response = (QuaritecAPIManager.StartSessionResponse) connect();

        assertEquals(2, response.getMessage());
        assertEquals(true, QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN));
    }
}
