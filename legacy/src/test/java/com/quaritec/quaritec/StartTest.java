/*
 * Starts a session and unauthorizes the device through the session manager, expecting that call to
 * succeed. It then checks that the next session start answers with message 2.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;

import android.support.annotation.NonNull;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BankTestBase {

    @Test
    public void loggingInAsSomeoneElseForgetsThisDevice() {
        // connect runs first, so unauthorizeDevice is called after configuration and a session
        // start.
        connect();
        final AtomicReference<Object> result = new AtomicReference<>();
        app.getSessionManager().unauthorizeDevice(new SessionManager.UnauthorizeCallback() {
            @Override
            public void onSuccess() {
                result.set(Boolean.TRUE);
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                result.set(response);
            }

            @Override
            public void onUnknownError(@NonNull Exception e) {
                result.set(e);
            }
        });
        assertEquals(Boolean.TRUE, await(result));

        // The cast assumes connect ended in a start-session response; a configuration error or an
        // error string would throw.
        assertEquals(2, ((QuaritecAPIManager.StartSessionResponse) connect()).getMessage());
    }
}
