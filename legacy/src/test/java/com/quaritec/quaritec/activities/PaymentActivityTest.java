/*
 * Drives payments from the account home of a signed-in client. openMain installs the contacts
 * provider, loads the accounts and starts the home screen. openPayment opens the payment screen
 * and fills in a 25.00 payment, payInEuro switches it to euro, and slideToPay reviews and confirms
 * it by sliding. The tests then check field errors, the bank's balance, and that answers arriving
 * after the screen is destroyed throw nothing. The spinner shadow named in the class Config
 * applies to every test here.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.gcm.GcmIntentService;
import com.quaritec.quaritec.managers.ContactManager;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.Currency;
import com.quaritec.quaritec.views.BalanceSwitcher;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentActivityTest.LayoutSelectedSpinner.class)
public class PaymentActivityTest extends SignedInTestBase {
    /**
     * Holds the controller of the screen most recently opened by openPayment, so a test can
     * destroy that screen; it is null until openPayment runs.
     */
    private ActivityController<PaymentActivity> paymentScreen;

    @Test
    public void anInvalidSortCodeIsShownThenAValidPaymentIsSentAndTheBalanceFalls() {
        MainActivity main = openMain();
        // 12-34 has only four digits, against six in 12-34-56 below, so the preview is refused
        // with the sort code error.
        PaymentActivity activity = openPayment(main, "12-34");
        awaitView(activity, R.id.previewButton).performClick();
        settle();
        View sortCode = activity.findViewById(R.id.bankField1);
        TextView sortCodeError = sortCode.findViewById(R.id.errorTextView);
        assertTrue(sortCodeError.isShown());
        assertEquals(activity.getString(R.string.a20_invalid_sort_code), sortCodeError.getText().toString());

        ((EditText) sortCode.findViewById(R.id.text_field)).setText("12-34-56");
        slideToPay(activity);
        TextView confirmed = awaitView(activity, R.id.payment_confirmed_text);
        long end = System.currentTimeMillis() + 15000;
        // The confirmation text may be filled only later, so the loop settles for up to 15 seconds
        // while it is still empty.
        while (confirmed.getText().length() == 0 && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(confirmed.getText().toString(), confirmed.getText().toString().startsWith("John should get it"));
        awaitView(activity, R.id.back_to_my_account_button).performClick();
        // The back button is expected to finish the payment screen.
        assertTrue(activity.isFinishing());
        // After the 25.00 payment the bank holds 10050 pence, which the home screen later shows as
        // £100.50.
        assertEquals(10050, server.bank().client(REFERENCE).accounts.get(0).balance);

        // The bank's push that the statement changed: the account home fetches the new payments and balance.
        Robolectric.buildIntentService(GcmIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("status", "UPDATE_STATEMENT")).create().handleIntent();
        // The home screen stays open; the loop gives it up to 15 seconds after the push to show
        // the new balance of £100.50.
        BalanceSwitcher balance = awaitView(main, R.id.toolbar_title);
        end = System.currentTimeMillis() + 15000;
        while (!balance.getBalancePounds().toString().equals("£100.50") && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals("£100.50", balance.getBalancePounds().toString());
        assertTrue(MainActivityTest.containsText(awaitView(main, R.id.listView), "John Smith"));
    }

    @Test
    public void anAmountTheBankRefusesOnSendIsShownOnTheAmountField() {
        PaymentActivity activity = openPayment(openMain(), "12-34-56");
        // Set after the form is filled and just before sending: 2000 pence is £20.00, less than
        // the 25.00 payment.
        server.bank().client(REFERENCE).accounts.get(0).balance = 2000;
        slideToPay(activity);
        TextView amountError = awaitView(activity, R.id.amountFieldsLayout).findViewById(R.id.errorTextView);
        long end = System.currentTimeMillis() + 15000;
        while (!amountError.isShown() && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(amountError.isShown());
        assertEquals(activity.getString(R.string.a20_enter_payment_details_amount_to_large), amountError.getText().toString());
        // The refused payment leaves the balance at 2000.
        assertEquals(2000, server.bank().client(REFERENCE).accounts.get(0).balance);
    }

    @Test
    public void aEuroPaymentWithAWrongIbanCheckDigitIsRefusedThenAValidOneIsSentAndTheBalanceFalls() {
        PaymentActivity activity = openPayment(openMain(), "12-34-56");
        // This IBAN differs from the one accepted below only in its check digits, 83 instead of
        // 82, and must be refused as invalid at preview.
        payInEuro(activity, "GB83WEST12345698765432", "30.00");
        awaitView(activity, R.id.previewButton).performClick();
        settle();
        TextView ibanError = activity.findViewById(R.id.bankField1).findViewById(R.id.errorTextView);
        assertTrue(ibanError.isShown());
        assertEquals(activity.getString(R.string.a20_invalid_iban), ibanError.getText().toString());

        ((EditText) activity.findViewById(R.id.bankField1).findViewById(R.id.text_field)).setText("GB82WEST12345698765432");
        slideToPay(activity);
        // 0.5% of 30.00 is 0.15; both texts are read right after the slide.
        assertEquals("Includes a 0.5% fee: 0.15", ((TextView) activity.findViewById(R.id.payment_fee_text)).getText().toString());
        assertEquals("1 EUR equals 0.85 GBP", ((TextView) activity.findViewById(R.id.payment_gbp_equals_text)).getText().toString());
        TextView confirmed = awaitView(activity, R.id.payment_confirmed_text);
        long end = System.currentTimeMillis() + 15000;
        while (confirmed.getText().length() == 0 && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue(confirmed.getText().toString(), confirmed.getText().toString().startsWith("John should get it"));
        // The bank's balance in pence after the euro payment.
        assertEquals(9550, server.bank().client(REFERENCE).accounts.get(0).balance);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aEuroPaymentUnderTheMinimumShowsTheAmountFieldsError() {
        MainActivity main = openMain();
        ContactPayment inTheAddressBook = new ContactPayment();
        inTheAddressBook.setName("Jane Doe");
        // Puts a named contact into the provider that openMain installed, before the payment
        // screen opens.
        ContactManager.createNewContact(inTheAddressBook, app);
        PaymentActivity activity = openPayment(main, "12-34-56");
        // A 1.00 euro payment is expected to fall under the minimum, so the preview shows the
        // amount fields error.
        payInEuro(activity, "GB82WEST12345698765432", "1.00");
        awaitView(activity, R.id.previewButton).performClick();

        TextView amountError = activity.findViewById(R.id.amountFieldsLayout).findViewById(R.id.errorTextView);
        long end = System.currentTimeMillis() + 15000;
        while (!amountError.isShown() && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(activity.getString(R.string.a20_please_send_at_least_2_pounds), amountError.getText().toString());
        assertTrue(amountError.isShown());
        // The extra settle lets the contacts reload and any layout that follows run before the
        // position check.
        settle();
        // On screen, not pushed below the window by the payee list once the saved payee reloads the contacts.
        assertTrue(amountError.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aEuroAmountRefusedAfterThePaymentScreenClosedCrashesNothing() {
        final AtomicReference<Boolean> asked = new AtomicReference<>();
        final CountDownLatch closed = new CountDownLatch(1);
        // The route blocks on closed until the screen is destroyed, then refuses with code 53;
        // asked tells the test that the request has arrived.
        server.route("/client/payment/get-conversion-rates", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                asked.set(true);
                try {
                    closed.await();
                } catch (InterruptedException e) {
                    // An interrupt fails the test instead of being swallowed.
                    throw new AssertionError(e);
                }
                return call.nok(53);
            }
        });
        PaymentActivity activity = openPayment(openMain(), "12-34-56");
        payInEuro(activity, "GB82WEST12345698765432", "1.00");
        awaitView(activity, R.id.previewButton).performClick();
        await(asked);
        // The screen is destroyed before countDown, so the refusal can reach the app only after
        // the screen has closed.
        paymentScreen.pause().stop().destroy();
        closed.countDown();
        settle();
    }

    private MainActivity openMain() {
        // Registers NoDeviceContacts under the contacts authority, so the app's contact reads and
        // writes go to it.
        Robolectric.buildContentProvider(NoDeviceContacts.class).create(ContactsContract.AUTHORITY);
        loadAccountsData();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the payment screen from the account home's pay button, adds John Smith as a new payee and fills in a payment of 25.00 to him. */
    private PaymentActivity openPayment(MainActivity main, String sortCode) {
        awaitView(main, R.id.floatingActionButton).performClick();
        // The pay button starts the payment activity, and the screen is built from that intent.
        paymentScreen = Robolectric.buildActivity(PaymentActivity.class, awaitStartedActivity()).setup();
        PaymentActivity activity = paymentScreen.get();
        View name = awaitView(activity, R.id.autoCompleteTextView);
        ((EditText) name.findViewById(R.id.quaritecAutoCompleteTextView)).setText("John Smith");
        ListView matches = awaitView(activity, R.id.autoCompleteListView);
        // Clicks the first row of the suggestions list by position, passing no row view.
        matches.performItemClick(null, 0, 0);
        ((EditText) awaitView(activity, R.id.bankField1).findViewById(R.id.text_field)).setText(sortCode);
        ((EditText) activity.findViewById(R.id.bankField2).findViewById(R.id.text_field)).setText("87654321");
        ((EditText) activity.findViewById(R.id.amountFieldEditText)).setText("25.00");
        ((EditText) activity.findViewById(R.id.referenceField).findViewById(R.id.text_field)).setText("Rent");
        return activity;
    }

    /** Turns the payment into one in euro to this IBAN (BIC DEUTDEFF) of this amount. */
    private static void payInEuro(PaymentActivity activity, String iban, String amount) {
        // In euro, bankField1 takes the IBAN and bankField2 the BIC, the same fields that hold the
        // sort code and account number for a pound payment.
        Spinner currency = activity.findViewById(R.id.currencySpinner);
        // Every row whose code is EUR gets selected, so with several the last one wins; with none
        // the currency is left unchanged.
        for (int i = 0; i < currency.getCount(); i++) {
            if ("EUR".equals(((Currency) currency.getItemAtPosition(i)).getCode())) {
                currency.setSelection(i);
            }
        }
        // With LayoutSelectedSpinner the change is reported on layout, which settle runs, so the
        // screen switches to euro before the fields are filled.
        settle();
        ((EditText) activity.findViewById(R.id.bankField1).findViewById(R.id.text_field)).setText(iban);
        ((EditText) activity.findViewById(R.id.bankField2).findViewById(R.id.text_field)).setText("DEUTDEFF");
        ((EditText) activity.findViewById(R.id.amountFieldEditText)).setText(amount);
    }

    /** Asks for the review and slides the review screen's pay button to its end. */
    private static void slideToPay(PaymentActivity activity) {
        awaitView(activity, R.id.previewButton).performClick();
        View slide = awaitView(activity, R.id.slideProgressView);
        long now = SystemClock.uptimeMillis();
        // The touch goes down near the left edge and comes up at four times the width, which is
        // well past the end of the track.
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slide.getWidth() * 4, 1, 0));
    }

    /** As on a device, a spinner tells of a changed selection on its next layout, not within setSelection. */
    @Implements(AbsSpinner.class)
    public static class LayoutSelectedSpinner extends ShadowAbsSpinner {
        /**
         * The AbsSpinner this shadow is attached to.
         */
        @RealObject
        AbsSpinner spinner;

        @Implementation
        @Override
        protected void setSelection(int position) {
            // The @Direct reflector calls the framework's own setSelection, bypassing
            // ShadowAbsSpinner's version of it.
            org.robolectric.util.reflector.Reflector.reflector(SpinnerReflector.class, spinner).setSelection(position);
        }

        @ForType(AbsSpinner.class)
        interface SpinnerReflector {
            @Direct
            void setSelection(int position);
        }
    }

    /** The device's address book: keeps the contacts the app adds, lists them and finds them by id. */
    public static class NoDeviceContacts extends ContentProvider {
        /**
         * Names are keyed by raw contact id; a value stays null from the raw contact insert until
         * a name row sets it.
         */
        private final java.util.Map<Long, String> names = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A null projection gets a single _id column; a query of any other shape returns this
            // empty cursor with the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            // Three query shapes are served: a selection of the form _id = N, a path ending in
            // /entity, and /contacts with no selection.
            boolean byId = selection != null && selection.startsWith("_id = ");
            boolean entity = uri.getPath().endsWith("/entity");
            boolean all = uri.getPath().equals("/contacts") && selection == null;
            if (!byId && !entity && !all) {
                return cursor;
            }
            // For entity queries the id comes from the path, so /contacts/3/entity gives segment
            // 1, "3". For id queries it is what follows the six-character _id = prefix. When
            // listing all it is -1 and unused.
            long wanted = all ? -1 : entity ? Long.parseLong(uri.getPathSegments().get(1)) : Long.parseLong(selection.substring(6).trim());
            for (java.util.Map.Entry<Long, String> contact : names.entrySet()) {
                // Listing all skips raw contacts that have no name yet; the other shapes keep only
                // the wanted id.
                if (all ? contact.getValue() == null : contact.getKey() != wanted) {
                    continue;
                }
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    String column = cursor.getColumnName(i);
                    // lookup gets lookup- plus the id, display_name the name, and any other column
                    // the id as a string. For id 1 named Jane Doe, the columns _id and
                    // display_name give the row "1", "Jane Doe".
                    row[i] = column.equals("lookup") ? "lookup-" + contact.getKey() : column.equals("display_name") ? contact.getValue() : String.valueOf(contact.getKey());
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().contains("raw_contacts")) {
                // Raw contact ids run 1, 2, 3 as the map grows; nothing is ever removed, so ids
                // never repeat.
                long id = names.size() + 1;
                names.put(id, null);
                return ContentUris.withAppendedId(uri, id);
            }
            // Only a structured-name row with both text and a raw contact id names a contact; any
            // other data row is accepted and dropped.
            if (values.getAsString("data1") != null && values.getAsLong("raw_contact_id") != null
                    && ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
                names.put(values.getAsLong("raw_contact_id"), values.getAsString("data1"));
            }
            // Every data insert gets id 1 appended, whatever was stored.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Delete and update change nothing and report 0 rows, so the stored contacts only ever
         * grow.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
