/*
 * Adds a logged-in client to BankTestBase, along with helpers the screen tests share. JUnit runs
 * the base class's @Before first, so the server and client exist before signIn connects and logs
 * in. addRentPayment and loadAccountsData change or read the bank's data. awaitView and text poll
 * the UI with settle until a view is shown.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.standin.Bank;
import com.quaritec.standin.routes.PaymentRoutes;

import org.junit.Before;

import java.util.concurrent.atomic.AtomicReference;

/** Runs with the stand-in's client logged in (passcode login through LoginManager). */
public abstract class SignedInTestBase extends BankTestBase {

    @Before
    public void signIn() {
        connect();
        // A challenge, an error or an exception from login fails every test in the subclass here.
        assertTrue(login(PASSCODE) instanceof QuaritecAPIManager.LoginResponse);
    }

    /** Puts a payment of 45.00 GBP to John Smith ("Rent") on the account's statement, and returns it. */
    protected PaymentRoutes.Payment addRentPayment() {
        // This is the client's first account, the one BankTestBase adds.
        Bank.Account account = server.bank().client(REFERENCE).accounts.get(0);
        PaymentRoutes.Payment rent = new PaymentRoutes.Payment();
        rent.accountNumber = account.number;
        // 4500 minor units gives 45.00.
        rent.amount = 4500;
        rent.reference = "Rent";
        rent.otherPartyName = "John Smith";
        rent.otherPartyAccount = "87654321";
        rent.otherPartySortCode = "112233";
        rent.currencyTo = "GBP";
        PaymentRoutes.ledger(server.bank(), REFERENCE).payments.add(rent);
        return rent;
    }

    /** Loads the accounts data as the login does before the account home opens. */
    protected AccountsData loadAccountsData() {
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
        // An error response or exception in result makes this cast throw, failing the caller.
        return (AccountsData) await(result);
    }

    /** Settles until the activity shows a view with this id, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T awaitView(Activity activity, int id) {
        long end = System.currentTimeMillis() + 15000;
        View view = activity.findViewById(id);
        // isShown needs the view and all its ancestors to be visible and attached, so a view that
        // exists but is hidden keeps the loop going for up to 15 seconds.
        while ((view == null || !view.isShown()) && System.currentTimeMillis() < end) {
            settle();
            view = activity.findViewById(id);
        }
        // The message carries the id's resource entry name, such as emailText.
        assertTrue("view not shown: " + activity.getResources().getResourceEntryName(id), view != null && view.isShown());
        return (T) view;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) awaitView(activity, id)).getText().toString();
    }
}
