/*
 * Drives RegisterActivity's sign-up fragments under Robolectric, starting from LauncherActivity on
 * a device whose Android ID the bank has no client for. It checks what each step leaves in the
 * activity's register manager state and in the bank server. Each test replays the private steps in
 * a fixed order up to the screen it examines: startSignUp, signUp, idPhotoTaken, acceptSelfie,
 * enterContactDetails, createPin. Every step ends by waiting for the next fragment in the
 * container. startSignUp sets the shared controller and register fields, and every helper reads
 * them through current(). Each wait calls settle() until its condition holds or 15 seconds pass,
 * then asserts.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.PlacesAutoCompleteAdapter;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.fragments.A28DeviceReauthorisation;
import com.quaritec.quaritec.fragments.registration.A11CheckSelfiePhotoFragment;
import com.quaritec.quaritec.fragments.registration.A12CreatePinFragment;
import com.quaritec.quaritec.fragments.registration.A14PassportPhotoFragment;
import com.quaritec.quaritec.fragments.registration.A16SelfieTipsFragment;
import com.quaritec.quaritec.fragments.registration.A15SignUpProgressFragment;
import com.quaritec.quaritec.fragments.registration.A17ContactDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A18CheckDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A1ElevatorPitchFragment;
import com.quaritec.quaritec.fragments.registration.A29SettingUpAccount;
import com.quaritec.quaritec.fragments.registration.A2SignUpFragment;
import com.quaritec.quaritec.fragments.registration.A7PhotoInstuctionsFragment;
import com.quaritec.quaritec.models.UserData;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.standin.AddressLookupServer;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The sign-up, screen by screen, on a device the bank does not know. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentActivityTest.LayoutSelectedSpinner.class)
public class RegisterFlowTest extends BankTestBase {

    /**
     * Written to the secure settings before the launcher starts. newClient() later looks the new
     * client up by this same value, so both uses must stay equal.
     */
    private static final String NEW_DEVICE = "0f1e2d3c4b5a6978";

    /**
     * Kept so a test can drive the activity's lifecycle later, for example to recreate it or to
     * pause, stop and destroy it.
     */
    private ActivityController<RegisterActivity> controller;
    /**
     * The activity that current(), view() and click() read from. It must be reassigned whenever
     * the controller builds a new instance.
     */
    private RegisterActivity register;

    /**
     * The postcode suggestions in enterContactDetails come from this lookup server, so it runs
     * around every test, including tests that never reach that step.
     */
    @Before
    public void startAddressLookup() throws IOException {
        AddressLookupServer.start();
    }

    @After
    public void stopAddressLookup() {
        AddressLookupServer.stop();
    }

    @Test
    public void aNewUserSignsUpWithEmailAndNationalityAfterAnInvalidEmailShowsItsError() {
        startSignUp();
        EditTextField email = view(R.id.emailEditText);
        // Text with no @ or domain. The form is expected to refuse it, stay on the sign-up
        // fragment and show the error row inside the EditTextField.
        email.getEditTextField().setText("not-an-email");
        click(R.id.signupButton);
        // Runs the posted UI work so the error row's visibility has been updated before it is
        // read.
        settle();
        assertEquals(View.VISIBLE, email.findViewById(R.id.errorTextView).getVisibility());

        // signUp types over the same field. This works only because the refused attempt left the
        // form on screen.
        signUp();
        assertEquals("new.user@mail.example", register.registerApiManager.managerState.getUserData().getEmail());
        // The spinner's position 0 maps to nationality id 1, so the stored id is not the spinner
        // index.
        assertEquals(1, register.getSignUpState().getNationalityId());
    }

    @Test
    public void theIdPhotoStepShowsItsVideoThenStopsAtTheSdksKeyCheck() throws Exception {
        startSignUp();
        signUp();
        // On the photo instructions this button opens the ID photo screen. The same id is clicked
        // again below, on that screen, where it starts the SDK.
        click(R.id.takePhotoButton);
        awaitScreen(A14PassportPhotoFragment.class);
        settle();
        // Robolectric's VideoView shadow records the URI the fragment set, without playing
        // anything.
        String video = shadowOf((VideoView) view(R.id.video_view)).getVideoURIString();
        // The URI is compared literally, package name included.
        assertEquals("android.resource://" + app.getPackageName() + "/2131099662", video);
        // The resource is read through the content resolver to prove the URI resolves to real
        // bytes.
        InputStream placeholder = app.getContentResolver().openInputStream(Uri.parse(video));
        byte[] head = new byte[8];
        assertEquals(8, placeholder.read(head));
        // Bytes 4 to 7 of an ISO base media file hold the box type "ftyp". For example, an 8-byte
        // head `00 00 00 18 'f' 't' 'y' 'p'` passes.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));

        click(R.id.takePhotoButton);
        // fail() throws an AssertionError, which is an Error and not a RuntimeException, so the
        // catch below cannot swallow it. Only the SDK's own exception raised during settle() is
        // matched.
        try {
            settle();
            fail("the ID-scanning SDK started without its key");
        } catch (RuntimeException e) {
            assertEquals("IDSmart SDK key is not provided", e.getMessage());
        }
    }

    @Test
    public void afterTheIdPhotoTheSelfieTipsFollowAndAnAcceptedSelfieLeadsToTheContactDetails() throws Exception {
        startSignUp();
        signUp();
        // Stands in for the camera and review screens, which cannot run without the SDK key.
        idPhotoTaken();
        acceptSelfie();
        assertTrue(register.registerApiManager.managerState.hasUserTakenSelfie);
    }

    @Test
    public void theContactDetailsFindTheAddressByItsPostcodeThenThePinFollows() throws Exception {
        startSignUp();
        signUp();
        idPhotoTaken();
        acceptSelfie();
        enterContactDetails();
        // The lines of the chosen address are joined with newlines in the order street, city,
        // postcode, country.
        assertEquals("3 Acacia Avenue\nLondon\nN1 9GU\nUnited Kingdom",
                register.registerApiManager.managerState.getUserData().getFullAddress());
    }

    @Test
    public void theChosenPinRegistersTheNewClientWithIt() throws Exception {
        startSignUp();
        signUp();
        idPhotoTaken();
        acceptSelfie();
        enterContactDetails();
        createPin("24680");
        // The bank keeps only the SHA-1 of the PIN, so the test hashes "24680" the same way.
        // newClient() polls until the registration has reached the bank.
        assertEquals(Bank.sha1("24680"), newClient().passcodeHash);
    }

    @Test
    public void approvedDetailsLeadThroughTheAccountSetUpToTheAccountHome() throws Exception {
        startSignUp();
        signUp();
        idPhotoTaken();
        acceptSelfie();
        enterContactDetails();
        createPin("24680");
        // Waits for the registration to reach the bank before the details screen is opened by
        // hand.
        newClient();
        // What a validated document gives the details (the document's validation follows the SDK's scan).
        UserData user = register.registerApiManager.managerState.getUserData();
        user.setFirstName("Jamie");
        user.setName("Jamie Rivers");
        user.setDocumentNumber("123456789");
        user.setCountryOfNationality("GBR");
        user.setBirthDate("1990-04-01");
        // Opened directly, because the validation that would normally lead here follows the SDK's
        // scan.
        register.openFragment(Conf.PAGE.CHECK_DETAILS);
        awaitScreen(A18CheckDetailsFragment.class);
        // The e-mail typed in signUp must still be in the user data the screen shows.
        assertEquals("new.user@mail.example", ((TextView) view(R.id.email_text_view)).getText().toString());

        click(R.id.button_save);
        // After the setting-up screen, the next activity started must be MainActivity.
        awaitScreen(A29SettingUpAccount.class);
        assertEquals(MainActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountSetUpOpensAfterTheSignUpWasRecreated() {
        startSignUp();
        signUp();
        // recreate() destroys the activity and builds a new one, so register must point at the new
        // instance. Otherwise current() would read the destroyed activity's fragment manager.
        register = controller.recreate().get();
        register.openFragment(Conf.PAGE.SETTING_UP_ACCOUNT);
        awaitScreen(A29SettingUpAccount.class);
    }

    @Test
    public void anUnknownEmailAnsweredAfterTheReauthorisationClosedCrashesNothing() {
        // Stays null until the handler runs. await(answered) waits on this, and the
        // AtomicReference carries the value across the server's thread.
        final AtomicReference<Boolean> answered = new AtomicReference<>();
        // Every e-mail authorisation request gets a not-ok answer with code 2, and the handler
        // records that it answered.
        server.route("/client/email-device-authorization", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                answered.set(true);
                return call.nok(2);
            }
        });
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, NEW_DEVICE);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Builds the sign-up from whatever intent the launcher started, skipping startSignUp's
        // check of its class.
        controller = Robolectric.buildActivity(RegisterActivity.class, awaitStartedActivity()).setup();
        register = controller.get();
        awaitScreen(A1ElevatorPitchFragment.class);
        // On the pitch, the login button leads to device reauthorisation rather than the sign-up
        // form.
        click(R.id.loginButton);
        awaitScreen(A28DeviceReauthorisation.class);
        ((EditTextField) view(R.id.emailEditText)).getEditTextField().setText("nobody@mail.example");
        // This click is on the reauthorisation screen and submits the e-mail.
        click(R.id.loginButton);
        // The activity is torn down before the server's answer is handled, so the answer arrives
        // for a closed screen.
        controller.pause().stop().destroy();
        await(answered);
        // Delivers the answer's callbacks. The test passes if nothing throws.
        settle();
    }

    /** The launcher on a new device opens the sign-up; its pitch leads to the sign-up form. */
    private void startSignUp() {
        // Must be set before the launcher runs, since the launcher decides between login and
        // sign-up from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, NEW_DEVICE);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = awaitStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(RegisterActivity.class, next).setup();
        register = controller.get();
        awaitScreen(A1ElevatorPitchFragment.class);
        click(R.id.getStartedButton);
        awaitScreen(A2SignUpFragment.class);
    }

    /** Gives a valid e-mail and the first nationality (United Kingdom); the photo instructions follow. */
    private void signUp() {
        ((EditTextField) view(R.id.emailEditText)).getEditTextField().setText("new.user@mail.example");
        ((Spinner) view(R.id.nationalitySpinner)).setSelection(0);
        // Lets the spinner's posted selection callback run before the form is submitted, so the
        // nationality is stored.
        settle();
        click(R.id.signupButton);
        awaitScreen(A7PhotoInstuctionsFragment.class);
    }

    /**
     * What the ID photo step hands on once its review screen is done (the SDK's camera and review screen stop at its key
     * check before): the photo is uploaded, and the progress screen leads to the selfie tips.
     */
    private void idPhotoTaken() throws IOException {
        // Set by hand as the SDK would set it after a scan. The progress screen uses it to move on
        // to the selfie tips.
        register.registerApiManager.managerState.hasUserScannedDocument = true;
        register.uploadDocumentPhoto(photo("document.jpg"));
        register.openFragment(Conf.PAGE.SIGN_UP_PROGRESS);
        awaitScreen(A16SelfieTipsFragment.class);
    }

    /** The selfie as the front camera hands it on (its face detector is the SDK's too); accepted, it is uploaded. */
    private void acceptSelfie() throws IOException {
        Bundle arguments = new Bundle();
        arguments.putString("picture_url", photo("selfie.jpg"));
        // The arguments the selfie check reads: the photo path under "picture_url" and a rotation
        // in degrees.
        arguments.putInt("rotation", 270);
        register.openFragment(Conf.PAGE.CHECK_SELFIE, arguments);
        awaitScreen(A11CheckSelfiePhotoFragment.class);
        // Accepting the selfie uploads it and is expected to open the contact details.
        click(R.id.btnYes);
        awaitScreen(A17ContactDetailsFragment.class);
    }

    /** Types a mobile number and a postcode, picks the postcode and then the address it lists, and saves. */
    private void enterContactDetails() {
        ((EditTextField) view(R.id.mobileNumberEditText)).getEditTextField().setText("7700900123");
        AutoCompleteTextView address = view(R.id.autoCompleteTextView);
        // A partial postcode makes the adapter fetch suggestions from the address lookup server.
        address.setText("N1 9G");
        // Position 0 picks the postcode. The adapter then lists addresses, and position 1 picks
        // one of those.
        pick(address, 0);
        pick(address, 1);
        EditTextField street = view(R.id.streetEditText);
        // Waits up to 15 seconds for the chosen address to fill the street field. It does not
        // assert: if the field stays empty, the save below is expected to fail to reach the PIN
        // screen.
        long end = System.currentTimeMillis() + 15000;
        while (street.getText().isEmpty() && System.currentTimeMillis() < end) {
            settle();
        }
        click(R.id.saveDetailsButton);
        awaitScreen(A12CreatePinFragment.class);
    }

    private void pick(AutoCompleteTextView field, int position) {
        // Polls the adapter's own data, because a fetched suggestion may not have been shown yet.
        PlacesAutoCompleteAdapter suggestions = (PlacesAutoCompleteAdapter) field.getAdapter();
        long end = System.currentTimeMillis() + 15000;
        while (suggestions.getLocation(position) == null && System.currentTimeMillis() < end) {
            settle();
        }
        // Calls the listener directly with no parent or view and the position used as the id as
        // well. This relies on the listener reading only the position.
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** Types the PIN twice on the keypad; the progress screen follows. */
    private void createPin(String pin) {
        // Indexed by digit, so keys[4] is the 4 key.
        int[] keys = {R.id.char0Button, R.id.char1Button, R.id.char2Button, R.id.char3Button, R.id.char4Button,
                R.id.char5Button, R.id.char6Button, R.id.char7Button, R.id.char8Button, R.id.char9Button};
        // The PIN is typed twice, first to create it and then to confirm it, with a settle() after
        // each pass.
        for (int row = 0; row < 2; row++) {
            for (char digit : pin.toCharArray()) {
                // For example '7' - '0' is 7, giving char7Button. Any non-digit character would
                // index outside the array.
                click(keys[digit - '0']);
            }
            settle();
        }
        awaitScreen(A15SignUpProgressFragment.class);
    }

    /** Waits for the bank to register the client that signs up on this device. */
    private Bank.Client newClient() {
        long end = System.currentTimeMillis() + 15000;
        // clientOnDevice returns null until the bank has a client for this Android ID.
        while (server.bank().clientOnDevice(NEW_DEVICE) == null && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue("not registered", server.bank().clientOnDevice(NEW_DEVICE) != null);
        return server.bank().clientOnDevice(NEW_DEVICE);
    }

    private String photo(String name) throws IOException {
        // The file goes in the app's cache directory and is overwritten on each call with the same
        // name.
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Eight fixed bytes, enough for the upload code to have a non-empty file to send.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return file.getPath();
    }

    private void awaitScreen(Class<? extends Fragment> type) {
        long end = System.currentTimeMillis() + 15000;
        // current() is null before the first fragment commit. isInstance(null) is false, so the
        // loop keeps waiting.
        while (!type.isInstance(current()) && System.currentTimeMillis() < end) {
            settle();
        }
        // The message names both the expected screen and the fragment actually shown.
        assertTrue("not shown: " + type.getSimpleName() + ", but " + current(), type.isInstance(current()));
    }

    private Fragment current() {
        // The single fragment container that every sign-up screen replaces.
        return register.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Unchecked cast: a wrong type or id fails at the caller, as a ClassCastException or a
        // NullPointerException.
        return (T) current().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }
}
