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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.fragments.registration.A11CheckSelfiePhotoFragment;
import com.quaritec.quaritec.fragments.registration.A14PassportPhotoFragment;
import com.quaritec.quaritec.fragments.registration.A16SelfieTipsFragment;
import com.quaritec.quaritec.fragments.registration.A17ContactDetailsFragment;
import com.quaritec.quaritec.fragments.registration.A1ElevatorPitchFragment;
import com.quaritec.quaritec.fragments.registration.A2SignUpFragment;
import com.quaritec.quaritec.fragments.registration.A7PhotoInstuctionsFragment;
import com.quaritec.quaritec.views.EditTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The sign-up, screen by screen, on a device the bank does not know. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends BankTestBase {

    private RegisterActivity register;

    @Test
    public void aNewUserSignsUpWithEmailAndNationalityAfterAnInvalidEmailShowsItsError() {
        startSignUp();
        EditTextField email = view(R.id.emailEditText);
        email.getEditTextField().setText("not-an-email");
        click(R.id.signupButton);
        settle();
        assertEquals(View.VISIBLE, email.findViewById(R.id.errorTextView).getVisibility());

        signUp();
        assertEquals("new.user@mail.example", register.registerApiManager.managerState.getUserData().getEmail());
    }

    @Test
    public void theIdPhotoStepShowsItsVideoThenStopsAtTheSdksKeyCheck() throws Exception {
        startSignUp();
        signUp();
        click(R.id.takePhotoButton);
        awaitScreen(A14PassportPhotoFragment.class);
        settle();
        String video = shadowOf((VideoView) view(R.id.video_view)).getVideoURIString();
        assertEquals("android.resource://" + app.getPackageName() + "/2131099662", video);
        InputStream placeholder = app.getContentResolver().openInputStream(Uri.parse(video));
        byte[] head = new byte[8];
        assertEquals(8, placeholder.read(head));
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));

        click(R.id.takePhotoButton);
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
        idPhotoTaken();
        acceptSelfie();
        assertTrue(register.registerApiManager.managerState.hasUserTakenSelfie);
    }

    /** The launcher on a new device opens the sign-up; its pitch leads to the sign-up form. */
    private void startSignUp() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = awaitStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        awaitScreen(A1ElevatorPitchFragment.class);
        click(R.id.getStartedButton);
        awaitScreen(A2SignUpFragment.class);
    }

    /** Gives a valid e-mail and a nationality; the photo instructions follow. */
    private void signUp() {
        ((EditTextField) view(R.id.emailEditText)).getEditTextField().setText("new.user@mail.example");
        ((Spinner) view(R.id.nationalitySpinner)).setSelection(1);
        settle();
        click(R.id.signupButton);
        awaitScreen(A7PhotoInstuctionsFragment.class);
    }

    /**
     * What the ID photo step hands on once its review screen is done (the SDK's camera and review screen stop at its key
     * check before): the photo is uploaded, and the progress screen leads to the selfie tips.
     */
    private void idPhotoTaken() throws IOException {
        register.registerApiManager.managerState.hasUserScannedDocument = true;
        register.uploadDocumentPhoto(photo("document.jpg"));
        register.openFragment(Conf.PAGE.SIGN_UP_PROGRESS);
        awaitScreen(A16SelfieTipsFragment.class);
    }

    /** The selfie as the front camera hands it on (its face detector is the SDK's too); accepted, it is uploaded. */
    private void acceptSelfie() throws IOException {
        Bundle arguments = new Bundle();
        arguments.putString("picture_url", photo("selfie.jpg"));
        arguments.putInt("rotation", 270);
        register.openFragment(Conf.PAGE.CHECK_SELFIE, arguments);
        awaitScreen(A11CheckSelfiePhotoFragment.class);
        click(R.id.btnYes);
        awaitScreen(A17ContactDetailsFragment.class);
    }

    private String photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return file.getPath();
    }

    private void awaitScreen(Class<? extends Fragment> type) {
        long end = System.currentTimeMillis() + 15000;
        while (!type.isInstance(current()) && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue("not shown: " + type.getSimpleName() + ", but " + current(), type.isInstance(current()));
    }

    private Fragment current() {
        return register.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) current().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }
}
