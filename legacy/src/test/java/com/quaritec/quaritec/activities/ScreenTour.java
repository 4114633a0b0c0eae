/*
 * Walks the app's screens by pressing their own controls, as a user would, and saves each step
 * under OUT. shot(Activity) hands an activity to LegacyStart.write, and shot(View) draws a single
 * view, such as a dialog, to a PNG. Most steps wait for a view with awaitView before acting, but
 * nothing checks what a picture shows, so a screen not reached appears as a missing or wrong
 * picture. The bank server and PASSCODE come from the signed-in base. The sign-up methods bypass
 * the ID SDK by setting the register state and opening pages directly.
 */
package com.quaritec.quaritec.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.PlacesAutoCompleteAdapter;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.models.UserData;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.standin.AddressLookupServer;
import com.quaritec.standin.Bank;
import com.quaritec.standin.routes.DebitCardRoutes;
import com.quaritec.standin.routes.VerificationRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws each screen of the earlier app, reached from its start through its own controls, to target/screens
 * (a picture and a view tree each). Run it with {@code mvn -B -o test -Dtest=ScreenTour}; its name keeps it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PaymentActivityTest.LayoutSelectedSpinner.class)
public class ScreenTour extends SignedInTestBase {

    /**
     * Relative to the working directory. Both shot methods create it before writing.
     */
    private static final File OUT = new File("target/screens");
    /**
     * Indexed by digit, so KEYS[3] is the 3 key.
     */
    private static final int[] KEYS = {R.id.char0Button, R.id.char1Button, R.id.char2Button, R.id.char3Button, R.id.char4Button,
            R.id.char5Button, R.id.char6Button, R.id.char7Button, R.id.char8Button, R.id.char9Button};

    /** Launcher, login, account home and its drawer, the payment's three screens, the debit card screens, account details. */
    @Test
    public void signedIn() throws Exception {
        // Adds a payment for the account home and an empty contacts provider for the payment
        // screen.
        addRentPayment();
        Robolectric.buildContentProvider(PaymentActivityTest.NoDeviceContacts.class).create(ContactsContract.AUTHORITY);

        Activity login = login();
        type(login, PASSCODE);
        // The passcode is expected to lead from login to the account home.
        MainActivity main = (MainActivity) open(awaitStartedActivity());
        shot(main, "main");
        ((DrawerLayout) awaitView(main, R.id.drawer_layout)).openDrawer(GravityCompat.START);
        settle();
        shot(main, "main_drawer");
        ((DrawerLayout) awaitView(main, R.id.drawer_layout)).closeDrawers();
        settle();

        awaitView(main, R.id.floatingActionButton).performClick();
        Activity payment = open(awaitStartedActivity());
        awaitView(payment, R.id.previewButton);
        shot(payment, "payment_enter");
        ((EditText) awaitView(payment, R.id.autoCompleteTextView).findViewById(R.id.quaritecAutoCompleteTextView)).setText("John Smith");
        settle();
        ((ListView) awaitView(payment, R.id.autoCompleteListView)).performItemClick(null, 0, 0);
        settle();
        ((EditText) awaitView(payment, R.id.bankField1).findViewById(R.id.text_field)).setText("12-34-56");
        ((EditText) awaitView(payment, R.id.bankField2).findViewById(R.id.text_field)).setText("87654321");
        ((EditText) awaitView(payment, R.id.amountFieldEditText)).setText("25.00");
        // The reference field is revealed by tapping its label first.
        awaitView(payment, R.id.referenceTextView).performClick();
        ((EditText) awaitView(payment, R.id.referenceField).findViewById(R.id.text_field)).setText("Birthday gift");
        settle();
        shot(payment, "payment_filled");
        awaitView(payment, R.id.previewButton).performClick();
        awaitView(payment, R.id.slideProgressView);
        shot(payment, "payment_review");
        // A swipe from x=1 to four times the control's width, well past its end, with both events
        // at the same time.
        View slide = awaitView(payment, R.id.slideProgressView);
        long now = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slide.getWidth() * 4, 1, 0));
        // Ten settles leave room for the payment to be sent and its result shown.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        shot(payment, "payment_sent");

        // Opened directly by intent rather than through a control.
        Activity card = open(new Intent(app, DebitCardActivity.class));
        awaitView(card, R.id.view_pin_button);
        shot(card, "card_status");
        awaitView(card, R.id.view_pin_button).performClick();
        settle();
        shot(card, "card_cvv");
        ((EditText) awaitView(card, R.id.primary_edit_text_field).findViewById(R.id.text_field)).setText(DebitCardRoutes.card(server.bank(), REFERENCE).cvv);
        awaitView(card, R.id.primary_button).performClick();
        settle();
        shot(card, "card_pin");
        // Two backs return from the PIN and CVV screens to the card status.
        card.onBackPressed();
        settle();
        card.onBackPressed();
        settle();
        awaitView(card, R.id.report_suspicious_activity_button).performClick();
        settle();
        // A dialog is not an activity, so its decor view is drawn with shot(View).
        Dialog report = ShadowDialog.getLatestDialog();
        shot(report.getWindow().getDecorView(), "card_report_dialog");
        report.dismiss();
        awaitView(card, R.id.order_card_button).performClick();
        settle();
        shot(card, "card_replace");
        ((Spinner) awaitView(card, R.id.primary_spinner)).setSelection(0);
        settle();
        awaitView(card, R.id.primary_button).performClick();
        settle();
        shot(card, "card_in_delivery");
        awaitView(card, R.id.primary_button).performClick();
        settle();
        shot(card, "card_activate");

        // The account home built earlier is still alive and opens the account details.
        awaitView(main, R.id.menu_account).performClick();
        settle();
        Activity details = open(awaitStartedActivity());
        shot(details, "account_details");
    }

    /** The unverified account's screens and the help desk that their help button opens. */
    @Test
    public void verifyAccount() throws Exception {
        // Set before login, so the home and the Pay button lead to verification.
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        type(login(), PASSCODE);
        MainActivity main = (MainActivity) open(awaitStartedActivity());
        shot(main, "main_unverified");
        awaitView(main, R.id.floatingActionButton).performClick();
        Activity verify = open(awaitStartedActivity());
        shot(verify, "verify_unverified");
        awaitView(verify, R.id.primary_button).performClick();
        settle();
        shot(verify, "verify_account");
        awaitView(verify, R.id.upload_file_button).performClick();
        settle();
        // The upload button starts a picker for a result. The test takes that request and answers
        // it with RESULT_OK and a file URI.
        ShadowActivity.IntentForResult picker = shadowOf(verify).getNextStartedActivityForResult();
        shadowOf(verify).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo("passport.jpg")))));
        shot(verify, "verify_uploading");
        // Ten settles leave room for the upload to finish.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        shot(verify, "verify_uploaded");
        awaitView(verify, R.id.secondary_button).performClick();
        Activity help = open(shadowOf(verify).getNextStartedActivity());
        shot(help, "help_desk");
    }

    /** Three wrong passcodes block the access. */
    @Test
    public void blocked() throws Exception {
        Activity login = login();
        // Each pass types a wrong passcode, and only the first is drawn.
        for (int i = 0; i < Bank.PASSCODE_ATTEMPTS; i++) {
            type(login, "99999");
            settle();
            if (i == 0) {
                shot(login, "login_wrong");
            }
        }
        // After the last wrong attempt, the next activity started is expected to be the blocked
        // screen.
        shot(open(awaitStartedActivity()), "blocked");
    }

    /** The sign-up on a new device, screen by screen. */
    @Test
    public void signUp() throws Exception {
        AddressLookupServer.start();
        // The finally block stops the lookup server even when a step throws.
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
            Robolectric.buildActivity(LauncherActivity.class).setup();
            RegisterActivity register = (RegisterActivity) open(awaitStartedActivity());
            shot(register, "signup_pitch");
            click(register, R.id.getStartedButton);
            shot(register, "signup_form");
            ((EditTextField) view(register, R.id.emailEditText)).getEditTextField().setText("new.user@mail.example");
            ((Spinner) view(register, R.id.nationalitySpinner)).setSelection(0);
            settle();
            click(register, R.id.signupButton);
            shot(register, "signup_photo_instructions");
            // Only the first press is made, so the SDK's key check is never reached.
            click(register, R.id.takePhotoButton);
            shot(register, "signup_passport_photo");
            // Set by hand as a scan would set it, then the progress page moves on to the selfie
            // tips.
            register.registerApiManager.managerState.hasUserScannedDocument = true;
            register.uploadDocumentPhoto(photo("document.jpg"));
            register.openFragment(Conf.PAGE.SIGN_UP_PROGRESS);
            settle();
            shot(register, "signup_selfie_tips");
            Bundle arguments = new Bundle();
            arguments.putString("picture_url", photo("selfie.jpg"));
            arguments.putInt("rotation", 270);
            register.openFragment(Conf.PAGE.CHECK_SELFIE, arguments);
            settle();
            shot(register, "signup_check_selfie");
            click(register, R.id.btnYes);
            shot(register, "signup_contact_details");
            ((EditTextField) view(register, R.id.mobileNumberEditText)).getEditTextField().setText("7700900123");
            AutoCompleteTextView address = view(register, R.id.autoCompleteTextView);
            address.setText("N1 9G");
            // Position 0 picks the postcode and position 1 picks one of the addresses it lists.
            pick(address, 0);
            pick(address, 1);
            for (int i = 0; i < 5; i++) {
                settle();
            }
            shot(register, "signup_contact_filled");
            click(register, R.id.saveDetailsButton);
            shot(register, "signup_create_pin");
            // "2468" shows four of the five digits for a picture. KEYS[0] then completes "24680",
            // and the second pass types it again to confirm.
            for (char digit : "2468".toCharArray()) {
                click(register, KEYS[digit - '0']);
            }
            shot(register, "signup_create_pin_typed");
            click(register, KEYS[0]);
            settle();
            for (char digit : "24680".toCharArray()) {
                click(register, KEYS[digit - '0']);
            }
            for (int i = 0; i < 5; i++) {
                settle();
            }
            shot(register, "signup_progress");
            // Details a validated document would give, filled in before the check-details page is
            // opened.
            UserData user = register.registerApiManager.managerState.getUserData();
            user.setFirstName("Jamie");
            user.setName("Jamie Rivers");
            user.setDocumentNumber("123456789");
            user.setCountryOfNationality("GBR");
            user.setBirthDate("1990-04-01");
            register.openFragment(Conf.PAGE.CHECK_DETAILS);
            settle();
            shot(register, "signup_check_details");
            click(register, R.id.button_save);
            shot(register, "signup_setting_up");
        } finally {
            AddressLookupServer.stop();
        }
    }

    /** The launcher without a network, then with an app the bank asks to update, then must update. */
    @Test
    public void launcherAnswers() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline shot.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, the launcher is expected to show its no-connection screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        shot(Robolectric.buildActivity(LauncherActivity.class).setup().get(), "launcher_no_connection");
        shadowOf(manager).setActiveNetworkInfo(network);
        // The bank's latest version is what the launcher compares against to ask for an update.
        server.bank().latestAppVersion = "0.9.0";
        shot(Robolectric.buildActivity(LauncherActivity.class).setup().get(), "launcher_update");
        // Raising the minimum as well turns the update into the important-update screen.
        server.bank().minimumAppVersion = "0.9.0";
        shot(Robolectric.buildActivity(LauncherActivity.class).setup().get(), "launcher_important_update");
    }

    /** The sign-up screens that the bank's answers lead to, each opened as the sign-up opens it. */
    @Test
    public void signUpAnswers() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        RegisterActivity register = (RegisterActivity) open(awaitStartedActivity());
        // Pages that only the bank's answers would reach, opened directly with empty arguments.
        Conf.PAGE[] pages = {Conf.PAGE.ELEVATOR_PITCH_S4, Conf.PAGE.ELEVATOR_PITCH_S5, Conf.PAGE.INVITE_ONLY,
                Conf.PAGE.NOT_AVAILABLE_IN_YOUR_COUNTRY, Conf.PAGE.THANK_YOU, Conf.PAGE.SIGN_UP_PROGRESS_STATE_7,
                Conf.PAGE.ADDRESS_VERIFICATION_A17_S15, Conf.PAGE.DEVICE_REAUTHORISATION, Conf.PAGE.DEVICE_REAUTHORISATION_STATE5,
                Conf.PAGE.VERIFY_ID_INFORMATION};
        for (Conf.PAGE page : pages) {
            // A page that throws is printed and skipped, so the rest are still drawn. For example,
            // THANK_YOU is saved as signup_thank_you.
            try {
                register.openFragment(page, new Bundle());
                settle();
                shot(register, "signup_" + page.name().toLowerCase());
            } catch (RuntimeException e) {
                System.out.println("not drawn: " + page + ": " + e);
            }
        }
    }

    private Activity login() throws Exception {
        // For a signed-in device, the launcher is expected to start the login screen.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shot(launcher, "launcher");
        Activity login = open(awaitStartedActivity());
        shot(login, "login");
        return login;
    }

    private static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // For example '5' selects KEYS[5]. A non-digit would index outside KEYS.
            activity.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an unknown name and ClassCastException if the class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the given intent, so its extras reach the activity.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void shot(Activity activity, String name) throws IOException {
        // Settles first so pending layout and posted work appear in the picture.
        settle();
        OUT.mkdirs();
        LegacyStart.write(activity, new File(OUT, name));
    }

    private static void shot(View view, String name) throws IOException {
        // Uses the view's current size. createBitmap throws if the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        OUT.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static Fragment current(RegisterActivity register) {
        return register.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(RegisterActivity register, int id) {
        return (T) current(register).getView().findViewById(id);
    }

    private static void click(RegisterActivity register, int id) {
        view(register, id).performClick();
        // Two settles let the fragment transaction and the work it posts finish. Unlike the tests,
        // nothing waits for a particular screen.
        settle();
        settle();
    }

    private static void pick(AutoCompleteTextView field, int position) {
        PlacesAutoCompleteAdapter suggestions = (PlacesAutoCompleteAdapter) field.getAdapter();
        long end = System.currentTimeMillis() + 15000;
        // Waits up to 15 seconds for the adapter to hold a suggestion at this position, then
        // clicks it even if none arrived.
        while (suggestions.getLocation(position) == null && System.currentTimeMillis() < end) {
            settle();
        }
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    private String photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // The same eight fixed bytes are written for every name, overwriting any earlier file.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return file.getPath();
    }
}
