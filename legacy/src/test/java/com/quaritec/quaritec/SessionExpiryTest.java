package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quaritec.quaritec.activities.BaseFragmentHistoryActivity;
import com.quaritec.quaritec.dialogs.AuthorizedSessionIsAboutToExpireDialog;
import com.quaritec.quaritec.managers.LoginManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends BankTestBase {

    @Test
    public void anExpiringSessionWarnsAndLogOutRestartsTheApp() {
        connect();
        BaseFragmentHistoryActivity screen = Robolectric.buildActivity(BaseFragmentHistoryActivity.class).setup().get();
        QuaritecAPIManager.getStaticManager().setSessionTTL(40);
        final AtomicReference<Object> result = new AtomicReference<>();
        LoginManager.login(app, PASSCODE, new LoginManager.ResponseListener() {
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
        await(result);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AuthorizedSessionIsAboutToExpireDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.negativeButton).performClick();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), restart.getComponent());
    }
}
