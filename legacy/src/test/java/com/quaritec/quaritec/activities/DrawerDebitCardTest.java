/*
 * Drives a signed-in client from the main screen's drawer through to card activation. The bank's
 * card is marked dispatched before the accounts load, so the drawer entry offers activation and
 * shows a notification dot. Tapping the entry must start the card activity. There the primary
 * button is pressed, the card's last digits are typed and the primary button is pressed again to
 * activate the card. Screens.draw saves the open drawer and the activated screen under the names
 * given.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.Screens;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.standin.routes.DebitCardRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerDebitCardTest extends SignedInTestBase {

    @Test
    public void aDeliveredCardIsOpenedFromTheDrawerAndActivated() throws Exception {
        DebitCardRoutes.Card card = DebitCardRoutes.card(server.bank(), REFERENCE);
        // Set before loadAccountsData so the loaded account data already carries the dispatched
        // card.
        card.status = "DISPATCHED";
        loadAccountsData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        settle();
        Screens.draw(main, "drawer-debit-card");

        View entry = awaitView(main, R.id.access_debit_card);
        assertEquals(main.getString(R.string.activate_card), text(main, R.id.label_text_view));
        assertTrue(entry.findViewById(R.id.notification_dot_view).isShown());
        entry.performClick();
        Intent opened = awaitStartedActivity();
        assertEquals(DebitCardActivity.class.getName(), opened.getComponent().getClassName());

        DebitCardActivity cards = Robolectric.buildActivity(DebitCardActivity.class, opened).setup().get();
        awaitView(cards, R.id.primary_button).performClick();
        EditText digits = awaitView(cards, R.id.text_field);
        digits.setText(card.lastDigits);
        awaitView(cards, R.id.primary_button).performClick();
        // Waiting for the block button waits for the activated screen to appear before it is
        // drawn.
        awaitView(cards, R.id.block_card_button);
        Screens.draw(cards, "debit-card-activated");
        // Reads the card object fetched at the start, so this passes only if the bank updates that
        // same object.
        assertEquals("ACTIVE", card.status);
    }
}
