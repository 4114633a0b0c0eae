/*
 * Each test sets the client's state at the bank, starts the launcher, checks which login screen
 * its intent asks for, and types on that screen's keypad. A 603 block code leads to choosing a new
 * passcode, which is typed twice. A temporary passcode logs in once and is then cleared. Two
 * further tests destroy or redraw the screen to check that late answers cause no crash and that a
 * drawn dot stops redrawing. client is fetched again before every test and changed in place, which
 * is how the bank sees each test's state.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.Screens;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/** After the client last logged in, the launcher's start session leads to the passcode screens the bank's state asks for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasscodeFromStartTest extends SignedInTestBase {

    private Bank.Client client;

    @Before
    public void holdTheClient() {
        client = server.bank().client(REFERENCE);
    }

    @Test
    public void afterCode603TheNewPasscodeIsChosenTwiceAndLogsIn() throws Exception {
        client.blockedCode = 603;
        // The block code is expected to make the launcher send the change-passcode extra, which
        // launch asserts.
        LoginActivity login = launch(LoginActivity.OPEN_CHANGE_PASSCODE_FRAGMENT);
        // The title shows on the white bar that this screen gives the toolbar.
        TextView title = login.findViewById(R.id.toolbar_title);
        // Compares the toolbar's background color with the title's text color; equal colors would
        // leave the title invisible on its bar.
        assertNotEquals(((ColorDrawable) login.findViewById(R.id.toolbar).getBackground()).getColor(), title.getCurrentTextColor());
        type(login, "24680");
        settle();
        // The second entry confirms the first; the settle between them lets the screen move on to
        // confirmation.
        type(login, "24680");
        awaitView(login, R.id.success_layout);
        settle();
        Screens.draw(login, "passcode-changed");
        // The bank is expected to store the SHA-1 of the new passcode and clear the block code
        // once the change succeeds.
        assertEquals(Bank.sha1("24680"), client.passcodeHash);
        assertEquals(0, client.blockedCode);
        // The Log in button takes a tap where it is drawn, so nothing lies over it.
        View logIn = login.findViewById(R.id.loginButton);
        // getLocationInWindow fills in x and then y of the button's top-left corner; adding half
        // its width and half its height gives its centre.
        int[] at = new int[2];
        logIn.getLocationInWindow(at);
        // Dispatching at the decor view lets the window's touch routing pick whichever view lies
        // at that point, unlike performClick, so a view covering the button would take the tap.
        tap(login, at[0] + logIn.getWidth() / 2f, at[1] + logIn.getHeight() / 2f);
        assertEquals(LauncherActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        // connect and login come from the test base; a LoginResponse for the new passcode shows
        // that the bank accepts it.
        connect();
        assertTrue(login("24680") instanceof QuaritecAPIManager.LoginResponse);
    }

    @Test
    public void aTemporaryPasscodeLogsIntoTheAccountOnce() throws Exception {
        // The stored hash is set to the temporary passcode so typing it is accepted;
        // temporaryPasscode must be false after that one login.
        client.passcodeHash = Bank.sha1("13579");
        client.temporaryPasscode = true;
        LoginActivity login = launch(LoginActivity.OPEN_TEMPORARY_LOGIN_FRAGMENT);
        Screens.draw(login, "temporary-passcode");
        type(login, "13579");

        assertEquals(MainActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        assertFalse(client.temporaryPasscode);
    }

    @Test
    public void aPasscodeChangeThatFailsAfterTheScreenClosedCrashesNothing() {
        client.blockedCode = 603;
        final AtomicReference<Boolean> answered = new AtomicReference<>();
        // Replaces the bank's change-passcode route: it records that it was called, then refuses
        // with code 10.
        server.route("/client/change-passcode", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                answered.set(true);
                return call.nok(10);
            }
        });
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, awaitStartedActivity()).setup();
        settle();
        type(screen.get(), "24680");
        settle();
        type(screen.get(), "24680");
        // The screen is destroyed right after the second entry, so the refusal reaches a closed
        // screen.
        screen.pause().stop().destroy();
        // await blocks until the route has run; settle then delivers the answer, and the test
        // fails only if handling it throws.
        await(answered);
        settle();
    }

    @Test
    public void aFilledDotDrawnAgainStaysStill() {
        client.blockedCode = 603;
        LoginActivity login = launch(LoginActivity.OPEN_CHANGE_PASSCODE_FRAGMENT);
        // Typing one digit fills the first dot.
        type(login, "2");
        View dot = login.findViewById(R.id.dotOne);
        Canvas canvas = new Canvas(Bitmap.createBitmap(dot.getWidth(), dot.getHeight(), Bitmap.Config.ARGB_8888));
        // Clears the shadow's invalidation flag so the check below sees only what this draw
        // causes.
        shadowOf(dot).clearWasInvalidated();
        dot.draw(canvas);
        settle();
        // The first draw of the filled dot is expected to ask for another; the second must not, so
        // the dot does not keep redrawing itself.
        assertTrue(shadowOf(dot).wasInvalidated());
        shadowOf(dot).clearWasInvalidated();
        dot.draw(canvas);
        settle();
        assertFalse(shadowOf(dot).wasInvalidated());
    }

    /** Starts the launcher and opens the login screen it leads to, which must be the one with this extra. */
    private LoginActivity launch(String screen) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = awaitStartedActivity();
        // The extra's key doubles as the failure message, so a failure names the screen that was
        // expected.
        assertTrue(screen, next.getBooleanExtra(screen, false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        settle();
        return login;
    }

    /**
     * A down and an up at the same time and spot make a tap, with no meta keys held.
     */
    private static void tap(Activity screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Uses the same digit-to-key mapping as the login test: c - '0' picks the key, and a non-digit
     * throws.
     */
    private static void type(Activity screen, String passcode) {
        int[] keys = {R.id.char0Button, R.id.char1Button, R.id.char2Button, R.id.char3Button, R.id.char4Button,
                R.id.char5Button, R.id.char6Button, R.id.char7Button, R.id.char8Button, R.id.char9Button};
        for (char c : passcode.toCharArray()) {
            screen.findViewById(keys[c - '0']).performClick();
        }
    }
}
