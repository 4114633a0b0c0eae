/*
 * Builds signed-in screens against the bank data from the base class and lays them out with native
 * graphics at 360x640 dp and xhdpi. Their sizes are then checked in pixels: at twice the dp value,
 * a 56 dp toolbar is 112 px and a 4 dp bar is 8 px. Each test waits for its key view and settles
 * before reading any size. onScreen, used by every test, accepts a view only when it is wholly
 * visible and ends above SCREEN_HEIGHT. find locates the first transaction row in the account
 * home's view tree.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.views.paymentList.TransactionsPaymentView;
import com.quaritec.standin.routes.PaymentRoutes;
import com.quaritec.standin.routes.VerificationRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Where the screens put their toolbar, transaction rows, keypad and buttons on a 720x1280 screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PaymentActivityTest.LayoutSelectedSpinner.class)
public class ScreenLayoutTest extends SignedInTestBase {

    /**
     * 640 dp at xhdpi's 2x density. onScreen and the keypad test both compare against it.
     */
    private static final int SCREEN_HEIGHT = 1280;

    @Test
    public void theAccountHomesRowsShowAmountNameAndTimeAboveAThinBarAlsoAfterARefreshAndEndAbovePay() {
        // Gives the account home at least one transaction row to measure.
        addRentPayment();
        loadAccountsData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitView(main, R.id.listView);
        settle();

        // The first row found depth-first, which is the topmost row in the list.
        TransactionsPaymentView row = find(main.getWindow().getDecorView(), TransactionsPaymentView.class);
        View bar = row.findViewById(R.id.scale_indicator);
        assertEquals(8, bar.getHeight());
        for (int id : new int[]{R.id.amount_text_view, R.id.reference_text_view, R.id.time_text_view}) {
            TextView text = row.findViewById(id);
            // Each text must fit on one line, be at least one line tall and be as wide as that
            // line, so none of it is clipped.
            assertTrue(text.getText() + " is " + text.getWidth() + "x" + text.getHeight(), text.getLineCount() == 1
                    && text.getHeight() >= text.getLineHeight() && text.getWidth() >= text.getLayout().getLineWidth(0));
        }
        // Kept to check that the rows shown after the refresh keep the same height.
        int rowHeight = row.getHeight();
        View fab = main.findViewById(R.id.fabTextView);
        // A laid-out width smaller than the measured width would mean the label is cut.
        assertTrue("the pay button's label is cut", fab.getWidth() >= fab.getMeasuredWidth() && onScreen(fab));

        // two payments made since, shown by "Updated just now"; the list scrolled to its end
        PaymentRoutes.Payment first = addRentPayment(), second = addRentPayment();
        // Distinct ids and names let the rows be told apart in the order check below.
        first.id = 1;
        first.otherPartyName = "Ann Lee";
        second.id = 2;
        second.otherPartyName = "Bob Ray";
        // Tapping the "Updated" text triggers the refresh.
        main.findViewById(R.id.secondaryText).performClick();
        ListView list = main.findViewById(R.id.listView);
        // Waits until the newest name is in the list, or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; !MainActivityTest.containsText(list, "Bob Ray") && System.currentTimeMillis() < end; ) {
            settle();
        }
        settle();
        // Scrolling to the last item brings the list's end into view above Pay.
        list.setSelection(list.getCount() - 1);
        settle();
        StringBuilder names = new StringBuilder();
        Rect amount = new Rect(), pay = new Rect();
        // Only rows currently laid out are children, so just the visible rows are checked. For
        // example, three rows give "Bob Ray;Ann Lee;John Smith;".
        for (int i = 0; i < list.getChildCount(); i++) {
            View payment = list.getChildAt(i);
            if (payment instanceof TransactionsPaymentView) {
                TextView name = payment.findViewById(R.id.reference_text_view);
                // A row may differ from the first row's height by at most 9 px.
                assertTrue(name.getText() + "'s row is " + payment.getHeight() + " high", name.isShown() && Math.abs(payment.getHeight() - rowHeight) < 10);
                names.append(name.getText()).append(';');
                // Overwritten on each row, so after the loop it holds the last visible row's
                // amount.
                payment.findViewById(R.id.amount_text_view).getGlobalVisibleRect(amount);
            }
        }
        assertEquals("Bob Ray;Ann Lee;John Smith;", names.toString());
        main.findViewById(R.id.floatingActionButton).getGlobalVisibleRect(pay);
        // The last amount must end at or above the top of the Pay button, not under it.
        assertTrue("the last amount " + amount + " is under Pay " + pay, amount.bottom <= pay.top);
    }

    @Test
    public void thePaymentScreensToolbarHasAToolbarsHeightAndItsFieldsAndButtonFollow() {
        // Registers a contacts provider under the contacts authority, so the payment screen's
        // contact lookup finds none.
        Robolectric.buildContentProvider(PaymentActivityTest.NoDeviceContacts.class).create(ContactsContract.AUTHORITY);
        loadAccountsData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitView(main, R.id.floatingActionButton).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, awaitStartedActivity()).setup().get();
        View preview = awaitView(payment, R.id.previewButton);
        settle();

        assertEquals(112, payment.findViewById(R.id.toolbar).getHeight());
        for (View view : new View[]{payment.findViewById(R.id.autoCompleteTextView), payment.findViewById(R.id.amountFieldEditText), preview}) {
            // Recipient, amount and preview must each have a height and lie fully on screen.
            assertTrue(view.getHeight() > 0 && onScreen(view));
        }
    }

    @Test
    public void theVerifyAccountScreenShowsItsLimitsAndLabelledButtonsUnderItsToolbar() {
        // Set before the data loads, so the account is shown as unverified.
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity verify = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(verify, R.id.primary_button);
        settle();

        assertEquals(112, verify.findViewById(R.id.toolbar).getHeight());
        assertLabelledButtonsShown(verify, R.id.primary_button, R.id.secondary_button);
        assertTrue(onScreen(verify.findViewById(R.id.daily_max_single_transaction_verified)));

        // The primary button is expected to reveal the upload button, after which three labelled
        // buttons are checked.
        verify.findViewById(R.id.primary_button).performClick();
        awaitView(verify, R.id.upload_file_button);
        settle();
        assertLabelledButtonsShown(verify, R.id.primary_button, R.id.upload_file_button, R.id.secondary_button);
    }

    @Test
    public void theCreatePinKeypadHasItsFourRowsAcrossTheScreenUnderAToolbar() {
        // The blocked screen only hosts the inflation here; its error code does not affect the PIN
        // layout.
        Activity activity = Robolectric.buildActivity(AccountBlockedActivity.class,
                new Intent(app, AccountBlockedActivity.class).putExtra(AccountBlockedActivity.ERROR_CODE, 600)).setup().get();
        // The parent supplies layout parameters, but the view is not attached, so it is measured
        // and laid out by hand below.
        View pin = activity.getLayoutInflater().inflate(R.layout.fragment_a12_create_pin, (ViewGroup) activity.findViewById(android.R.id.content), false);
        pin.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SCREEN_HEIGHT, View.MeasureSpec.EXACTLY));
        pin.layout(0, 0, 720, SCREEN_HEIGHT);

        assertEquals(112, pin.findViewById(R.id.toolbar).getHeight());
        // The left column from top to bottom, then backspace.
        int[] keys = {R.id.char1Button, R.id.char4Button, R.id.char7Button, R.id.char0Button, R.id.backSpaceButton};
        int lastTop = -1;
        for (int key : keys) {
            View view = pin.findViewById(key);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // 720 / 3 = 240, so each row is three keys across the full width.
            assertEquals(240, view.getWidth());
            // Tops must not decrease. Equal tops are allowed, as for keys sharing a row, and every
            // key must end within the screen.
            assertTrue(at[1] >= lastTop && at[1] + view.getHeight() <= SCREEN_HEIGHT);
            lastTop = at[1];
        }
    }

    private static void assertLabelledButtonsShown(Activity activity, int... ids) {
        for (int id : ids) {
            View button = activity.findViewById(id);
            TextView label = button.findViewById(R.id.buttonText);
            // The resource entry name makes the failure message name the button.
            assertFalse(activity.getResources().getResourceEntryName(id) + " has no label", label.getText().toString().isEmpty());
            assertTrue(activity.getResources().getResourceEntryName(id) + " is off the screen", button.getHeight() > 0 && onScreen(button));
        }
    }

    private static boolean onScreen(View view) {
        Rect visible = new Rect();
        // getGlobalVisibleRect returns false when nothing is visible. A clipped view gives a
        // smaller rect and fails the width or height comparison.
        return view.getGlobalVisibleRect(visible) && visible.width() == view.getWidth() && visible.height() == view.getHeight()
                && visible.bottom <= SCREEN_HEIGHT;
    }

    /**
     * Pre-order depth-first search. It returns the first match or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
