package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.fragments.registration.A2SignUpFragment;
import com.quaritec.quaritec.fragments.registration.A7PhotoInstuctionsFragment;
import com.quaritec.quaritec.views.EditTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest extends BankTestBase {

    @Test
    public void aNewUserSignsUpWithEmailAndNationalityAfterAnInvalidEmailShowsItsError() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = awaitStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        settle();
        register.openFragment(Conf.PAGE.SIGN_UP);
        settle();
        Fragment signUp = register.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(A2SignUpFragment.class, signUp.getClass());

        EditTextField email = signUp.getView().findViewById(R.id.emailEditText);
        email.getEditTextField().setText("not-an-email");
        signUp.getView().findViewById(R.id.signupButton).performClick();
        settle();

        TextView error = email.findViewById(R.id.errorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());

        email.getEditTextField().setText("new.user@mail.example");
        Spinner nationality = signUp.getView().findViewById(R.id.nationalitySpinner);
        nationality.setSelection(1);
        settle();
        signUp.getView().findViewById(R.id.signupButton).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!(current(register) instanceof A7PhotoInstuctionsFragment) && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(A7PhotoInstuctionsFragment.class, current(register).getClass());
        assertEquals("new.user@mail.example", register.registerApiManager.managerState.getUserData().getEmail());
    }

    private static Fragment current(RegisterActivity register) {
        return register.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
