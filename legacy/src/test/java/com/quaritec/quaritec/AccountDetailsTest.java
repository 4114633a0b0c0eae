/*
 * Robolectric tests of the signed-in account details screen. One waits for the client profile from
 * the bank server to fill the email, name and address fields. The other checks that the toolbar's
 * Edit button turns to Done and scales the edit icon from 0 to 1.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quaritec.quaritec.activities.AccountDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest extends SignedInTestBase {

    @Test
    public void theClientProfileFromTheBankShows() {
        // Accounts data is loaded before the activity is built, so the screen starts from it.
        loadAccountsData();
        AccountDetailsActivity activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();

        // Polls with settle for up to 15 seconds of wall time until the email text is non-empty,
        // because the profile arrives after setup returns.
        long end = System.currentTimeMillis() + 15000;
        while (text(activity, R.id.emailText).isEmpty() && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals("jane@app.example", text(activity, R.id.emailText));
        assertEquals("Jane Doe", text(activity, R.id.nameText));
        assertEquals("1 High Street, London", text(activity, R.id.addressText));
    }

    @Test
    public void theToolbarsEditButtonShowsThePencilsAndTurnsToDone() {
        loadAccountsData();
        AccountDetailsActivity activity = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        View edit = activity.findViewById(R.id.right_accessory_button);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals("Edit", text(activity, R.id.right_accessory_button));
        assertEquals(0f, activity.findViewById(R.id.emailEditIcon).getScaleX(), 0f);

        edit.performClick();
        settle();
        assertEquals("Done", text(activity, R.id.right_accessory_button));
        assertEquals(1f, activity.findViewById(R.id.emailEditIcon).getScaleX(), 0f);
    }
}
