/*
 * Checks the account home of a signed-in client. The toolbar balance and the transaction list must
 * reflect a rent payment added at the bank. A tap on the balance after the activity is recreated
 * must not throw. containsText is the recursive text search that this test and the payment test
 * use on lists.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.views.BalanceSwitcher;
import com.quaritec.standin.Bank;
import com.quaritec.standin.routes.PaymentRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SignedInTestBase {

    @Test
    public void theAccountHomeShowsTheBalanceAndTransactions() {
        Bank.Account account = server.bank().client(REFERENCE).accounts.get(0);
        PaymentRoutes.Payment rent = addRentPayment();
        // The payment is added apart from the balance, so the balance is lowered by hand to the
        // figure the home screen should show, checked below as £80.50.
        account.balance -= rent.amount;
        loadAccountsData();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        BalanceSwitcher balance = awaitView(activity, R.id.toolbar_title);
        assertEquals("£80.50", balance.getBalancePounds().toString());
        ListView list = awaitView(activity, R.id.listView);
        assertTrue("transaction not listed", containsText(list, "John Smith"));
    }

    @Test
    public void tappingTheBalanceAfterARotationReachesTheShownAccountHome() {
        loadAccountsData();
        // recreate rebuilds the activity as a rotation would. The test has no assert and fails
        // only if the tap or the work it starts throws.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        awaitView(activity, R.id.toolbar_title).performClick();
        settle();
    }

    /**
     * Depth-first search that returns true at the first TextView whose text contains the string;
     * any other leaf view matches nothing. On a ListView it sees only the rows that currently
     * exist as child views.
     */
    static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
