/*
 * Checks the passcode keypad of the login screen that the launcher opens. The passcode held by the
 * test base must start the main activity and show the account balance. A wrong passcode must show
 * the error with the number of attempts left. openLogin runs before each test, so every test
 * starts from a fresh launcher and login.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.BalanceSwitcher;
import com.quaritec.standin.Bank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends BankTestBase {

    private LoginActivity login;

    @Before
    public void openLogin() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The login is built from the intent the launcher actually started, so it carries whatever
        // extras the launcher chose.
        login = Robolectric.buildActivity(LoginActivity.class, awaitStartedActivity()).setup().get();
        settle();
    }

    @Test
    public void theHeldPasscodeOpensTheMainScreenWithTheBalance() {
        type(PASSCODE);

        Intent next = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertEquals("£125.50", ((BalanceSwitcher) main.findViewById(R.id.toolbar_title)).getBalancePounds().toString());
    }

    @Test
    public void aWrongPasscodeShowsTheError() {
        type("99999");
        // The error may become visible only after pending work runs, so the loop settles for up to
        // 15 seconds until it shows.
        long end = System.currentTimeMillis() + 15000;
        TextView error = (TextView) login.findViewById(R.id.errorMessageTextView);
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            settle();
        }

        // One failed try leaves PASSCODE_ATTEMPTS - 1 attempts, which is the number the expected
        // message is formatted with.
        assertEquals(login.getString(R.string.wrong_passcode, Bank.PASSCODE_ATTEMPTS - 1), error.getText().toString());
    }

    /**
     * Maps each digit to its key by its offset from '0', so '7' - '0' = 7 clicks char7Button. Any
     * non-digit character indexes outside the array and throws.
     */
    private void type(String passcode) {
        int[] keys = {R.id.char0Button, R.id.char1Button, R.id.char2Button, R.id.char3Button, R.id.char4Button,
                R.id.char5Button, R.id.char6Button, R.id.char7Button, R.id.char8Button, R.id.char9Button};
        for (char c : passcode.toCharArray()) {
            login.findViewById(keys[c - '0']).performClick();
        }
    }
}
