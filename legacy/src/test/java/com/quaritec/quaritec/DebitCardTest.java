/*
 * Robolectric tests of the signed-in debit card screen. The first orders a replacement card and
 * activates it with the card's last digits after one wrong try. It then blocks the card, checking
 * the screen and the card status the bank server keeps after each step. The second checks that the
 * status text returns after the activity is recreated.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.quaritec.quaritec.activities.DebitCardActivity;
import com.quaritec.standin.routes.DebitCardRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebitCardTest extends SignedInTestBase {

    @Test
    public void aReplacementCardIsOrderedActivatedAndBlocked() {
        DebitCardActivity activity = Robolectric.buildActivity(DebitCardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.your_card_is_ready_to_use), text(activity, R.id.primary_text));

        awaitView(activity, R.id.order_card_button).performClick();
        Spinner reasons = awaitView(activity, R.id.primary_spinner);
        // Picks the first replacement reason; settle lets the selection take effect before the
        // button is pressed.
        reasons.setSelection(0);
        settle();
        awaitView(activity, R.id.primary_button).performClick();
        awaitView(activity, R.id.send_card_image_view);
        // The card is read from the server's state, so the status checks reach past the screen to
        // what the bank recorded.
        DebitCardRoutes.Card card = DebitCardRoutes.card(server.bank(), REFERENCE);
        assertEquals("REQUESTED", card.status);

        awaitView(activity, R.id.primary_button).performClick();
        EditText digits = awaitView(activity, R.id.text_field);
        // Chooses digits certain to differ from the real ones: 1111 if the card ends in 0000,
        // otherwise 0000.
        digits.setText(card.lastDigits.equals("0000") ? "1111" : "0000");
        awaitView(activity, R.id.primary_button).performClick();
        assertEquals(activity.getString(R.string.warning_this_card_number_doesnt_exist), text(activity, R.id.warning_primary_text_field));
        digits.setText(card.lastDigits);
        awaitView(activity, R.id.primary_button).performClick();
        awaitView(activity, R.id.block_card_button);
        assertEquals("ACTIVE", card.status);

        awaitView(activity, R.id.block_card_button).performClick();
        awaitView(activity, R.id.unblock_card_button);
        assertEquals(activity.getString(R.string.your_card_is_blocked), text(activity, R.id.primary_text));
        assertEquals("BLOCKED", card.status);
    }

    @Test
    public void theCardStatusShowsAgainAfterARotation() {
        ActivityController<DebitCardActivity> controller = Robolectric.buildActivity(DebitCardActivity.class).setup();
        awaitView(controller.get(), R.id.block_card_button);
        // recreate destroys the activity and builds a new one, as a rotation would; the text is
        // read from the new instance.
        DebitCardActivity activity = controller.recreate().get();
        assertEquals(activity.getString(R.string.your_card_is_ready_to_use), text(activity, R.id.primary_text));
    }
}
