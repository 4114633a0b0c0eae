package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.ChangePasscodeManager;
import com.quaritec.quaritec.managers.LoginManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.standin.Bank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BankTestBase {

    @Before
    public void connectFirst() {
        server.bank().client(REFERENCE).accounts.add(new Bank.Account("12345678", "040004", "GBP", "£", 12550));
        connect();
    }

    @Test
    public void theHeldPasscodeLogsInAndLoadsTheAccounts() {
        assertTrue(login(PASSCODE) instanceof QuaritecAPIManager.LoginResponse);
        assertTrue(QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION));

        final AtomicReference<Object> result = new AtomicReference<>();
        app.getAccountsDataManager().loadAccountsData(new AccountsDataManager.AccountsDataListener() {
            @Override
            public void onSuccess(AccountsData data) {
                result.set(data);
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
        AccountsData data = (AccountsData) await(result);
        assertEquals("12345678", data.getFirstAccount().getAccountNumber());
        assertEquals("125.50", data.getFirstAccount().getNewestFunds().getValue().getAvailableBalance());
    }

    @Test
    public void aWrongPasscodeIsRefusedWithTheAttemptsLeft() {
        QuaritecAPIManager.LoginResponse response = (QuaritecAPIManager.LoginResponse) login("54321");

        assertEquals("NOK", response.getStatus());
        assertEquals(401, response.getMessage());
        assertEquals(Bank.PASSCODE_ATTEMPTS - 1, response.getAttempts());
        assertTrue(QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.QUARITEC_REFERENCE));
    }

    @Test
    public void aChangedPasscodeIsTheOneThatLogsIn() {
        login(PASSCODE);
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
        assertEquals(Boolean.TRUE, await(result));

        connect();
        assertEquals(401, ((QuaritecAPIManager.LoginResponse) login(PASSCODE)).getMessage());
        assertTrue(login("24680") instanceof QuaritecAPIManager.LoginResponse);
        assertTrue(QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION));
    }

    private Object login(String passcode) {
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
}
