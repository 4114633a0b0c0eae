/*
 * Runs a two-step passcode choice: the user types five digits, which are rejected if all five are
 * the same, then types them again to confirm. Keys from the custom number keyboard go through
 * parseClick into a ten-slot pin array, where slots 0–4 hold the first entry, slots 5–9 hold the
 * confirmation, and -1 marks an empty slot. currentDot is the next slot to fill and isFirstRow
 * tells which entry is active. A completed first row leads, after a short keyboard lock, to the
 * second row; a completed second row is compared with the first and, on a match, the digits go
 * through ChangePasscodeManager. A mismatch or a failed request calls tryAgain, which restarts at
 * the first row, while success shows the success layout, and the login button logs the session out
 * and opens LauncherActivity.
 */
package com.quaritec.quaritec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.LauncherActivity;
import com.quaritec.quaritec.activities.LoginActivity;
import com.quaritec.quaritec.managers.ChangePasscodeManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.NumberKeyboard;
import com.quaritec.quaritec.views.PinLayout;
import com.quaritec.quaritec.views.PrimaryButton;

public class A26ChangePasscodeFragment extends Fragment {
    public static final String TAG = A26ChangePasscodeFragment.class.getSimpleName();

    private PinLayout pinLayout;

    private RelativeLayout successLayout;
    private RelativeLayout mainLayout;

    private PrimaryButton loginButton;
    private ScrollView scrollView;

    private NumberKeyboard customKeyboardView;
    /**
     * Index into pin of the next slot to fill. It runs from 0 to 5 during the first entry and from
     * 5 to 10 during the confirmation, so the dot shown for a second-row slot is currentDot - 5.
     */
    private int currentDot = 0;
    /**
     * Ten digits, with -1 meaning empty: indices 0–4 are the chosen PIN and 5–9 its confirmation.
     */
    private int[] pin;

    private ImageView errorImageView;
    private TextView errorMessageTextView;
    /**
     * Posts the delayed row switch and error reset on the main thread. Its pending posts are
     * dropped in onDestroyView.
     */
    private Handler mHandler;
    private View view;

    /**
     * True while the first five digits are entered. It becomes false only once the 800 ms delay in
     * showSecondRow has run, and tryAgain sets it back to true.
     */
    private boolean isFirstRow = true;
    /**
     * Decides in hideErrorMessage whether the error text is removed from the layout or only
     * hidden.
     */
    private boolean isSmallScreen;

    public static A26ChangePasscodeFragment newInstance() {
        A26ChangePasscodeFragment fragment = new A26ChangePasscodeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isSmallScreen must be set here, before initializeViews calls hideErrorMessage; otherwise
        // it keeps its default of false.
        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            isSmallScreen = Utils.isSmallScreen(loginActivity);
            loginActivity.makeToolbarVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a26_create_new_passcode, container, false);
        initializeViews();
        return view;
    }

    /**
     * Resets all ten slots to the -1 empty marker. It runs at creation and on every restart.
     */
    private void initializePinArray () {
        pin = new int[10];
        for (int i = 0; i < 10; i++)
            pin[i] = -1;
    }

    private void initializeViews() {
        // The pin array must exist before the keyboard listener is installed.
        initializePinArray();

        successLayout = (RelativeLayout) view.findViewById(R.id.success_layout);
        mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        pinLayout = (PinLayout) view.findViewById(R.id.pinView);

        errorImageView = (ImageView) view.findViewById(R.id.errorImageView);
        errorMessageTextView = (TextView) view.findViewById(R.id.errorMessageTextView);
        loginButton = (PrimaryButton) view.findViewById(R.id.loginButton);
        customKeyboardView = (NumberKeyboard) view.findViewById(R.id.customKeyboardView);
        mHandler = new Handler();

        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            loginActivity.setToolbarTitle(loginActivity.getResources().getString(R.string.choose_a_pin));
        }

        // Starts with the success layout and error image hidden and the main layout and keyboard
        // shown.
        setupLayouts();

        setupPinLayout();
        setupCustomKeyboard();
        setupLoginButton();
        setupViewsAccordingToScreenSize();
        setupScrollView();
    }

    private void setupViewsAccordingToScreenSize() {
        // Small screens collapse the error message, larger ones keep its space reserved
        hideErrorMessage();
    }

    private void setupLoginButton() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLauncerActivity();
            }
        });
    }

    private void setupLayouts() {
        successLayout.setVisibility(View.GONE);
        errorImageView.setVisibility(View.GONE);
        customKeyboardView.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void setupCustomKeyboard() {
        customKeyboardView.setCustomOnKeyListener(new NumberKeyboard.CustomKeyboardListener() {
            @Override
            public void keyClicked(String key) {
                parseClick(key);
            }
        });
    }

    /**
     * Backspace clears one slot of the active row and never steps back across the row boundary. In
     * the first row, currentDot 3 becomes 2, clearing pin[2] and dot 2, while at 0 slot 0 is
     * simply cleared again. In the second row currentDot stops at 5, so with no confirmation
     * digits typed it just clears pin[5] and dot 0.
     */
    private void parseClick(String key) {
        if (key.equals("BackSpace")) {
            if (isFirstRow) {
                if (currentDot > 0)
                    currentDot--;

                pin[currentDot] = -1;
                pinLayout.setDotInitialState(currentDot);
            } else {
                if (currentDot > 5)
                    currentDot--;

                pin[currentDot] = -1;
                pinLayout.setDotInitialState(currentDot - 5);

            }
        } else
            parseNumberClick(key);
    }

    /**
     * Integer.valueOf expects the key to be a decimal digit string. The first row takes at most
     * five digits and calls firstRowFilled when currentDot reaches 5. The second row takes five
     * more and compares the rows once currentDot reaches 10; for example, the fifth confirmation
     * digit goes into slot 9 and raises currentDot to 10.
     */
    private void parseNumberClick(String key) {
        if (isFirstRow) {
            if (currentDot < 5) {
                pin[currentDot] = Integer.valueOf(key);
                pinLayout.setDotFilledState(currentDot);
                currentDot++;
            }
            if (currentDot == 5)
                firstRowFilled();

        } else {
            if (currentDot < 10) {
                pin[currentDot] = Integer.valueOf(key);
                pinLayout.setDotFilledState(currentDot - 5);
                currentDot++;
                if (currentDot == 10)
                    checkIfPinsEqual();
            }
        }
    }

    /**
     * With all five slots filled, a PIN of five identical digits such as 7,7,7,7,7 restarts entry
     * with an error; any other PIN moves on to confirmation.
     */
    private void firstRowFilled() {
        if (isRowFilled(1)) {
            if (isFirstRowCorrect())
                showSecondRow();
            else
                tryAgain(getString(R.string.incorrect_pin_error_message));
        }
        else
            hideErrorMessage();
    }

    private void showSecondRow() {
        // The keyboard stays disabled for 800 ms, so no digit arrives while isFirstRow is still
        // true and currentDot is 5. currentDot is left at 5, so the first confirmation digit lands
        // in slot 5.
        customKeyboardView.disableAllButtons();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstRow = false;
                hideErrorMessage();

                LoginActivity loginActivity = getLoginActivity();
                if (loginActivity != null) {
                    loginActivity.setToolbarTitle(loginActivity.getResources().getString(R.string.confirm_your_pin));
                }

                setupPinLayout();
                customKeyboardView.enableAllButtons();
            }
        }, 800);
    }

    /**
     * Returns false only when slots 1–4 all equal slot 0. For 3,3,3,3,3 the counter reaches 4 and
     * the result is false; for 3,3,3,3,4 it reaches 3 and the result is true.
     */
    private boolean isFirstRowCorrect() {
        boolean result = false;
        int pinNumber = pin[0];
        int counter = 0;
        for (int i = 1; i < 5; i++)
            if (pin[i] == pinNumber)
                counter++;

        result = (counter != 4);

        return result;
    }

    /**
     * Row 2 uses an offset of 5 and checks slots 5–9; any other row value checks slots 0–4. A
     * single -1 makes the row incomplete.
     */
    private boolean isRowFilled(int row) {
        int add = 0;
        if (row == 2)
            add = 5;
        boolean filled = true;
        for (int i = 0; i < 5; i++) {
            if (pin[i + add] == -1) {
                filled = false;
                break;
            }
        }
        return filled;
    }

    private void checkIfPinsEqual() {
        if (isFirstRowCorrect()) {
            String firstRow = getPinFromOneRow(1);
            String secondRow = getPinFromOneRow(2);

            // Comparing the rows as digit strings checks all five positions with one equals call.
            if (firstRow.equals(secondRow)) {
                Log.d (TAG, "Pins are equal");
                changePasscode();
            } else {
                showErrorFor2Sec();
                Log.d (TAG, "Pins are not equal");
            }
        }
    }

    /**
     * Shows the error image in place of the dots for 2 seconds, then restarts entry with the
     * mismatch message. The error text is hidden meanwhile, and tryAgain shows it again.
     */
    private void showErrorFor2Sec() {
        showFailureLayout();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    tryAgain(activity.getString(R.string.change_passcode_pins_dont_match));
                }
                hideFailureLayout();
            }
        }, 2000);
    }

    /**
     * Concatenates the row's digits into a string; for example, slots 5–9 holding 1,0,4,2,9 give
     * "10429". An empty slot would add "-1".
     */
    private String getPinFromOneRow(int row) {
        int add = 0;
        if (row == 2)
            add = 5;

        String result = "";
        for (int i = 0; i < 5; i++)
            result += pin[i + add];

        return result;
    }
    private void setupPinLayout() {
        pinLayout.setAllDotsToInitialState();
    }

    private void goToLauncerActivity() {
        // Logs the session out before opening LauncherActivity and finishing this activity, so the
        // launcher starts signed out.
        Quaritec.getInstance().getSessionManager().logout();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, LauncherActivity.class);
            startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Resets the index, the digits and the dots together, so dots and slots stay aligned.
     */
    private void startPinEnrtyFromStart() {
        currentDot = 0;
        initializePinArray();
        setupPinLayout();
    }

    /**
     * The message stays visible after the reset. It is hidden again once the next accepted first
     * row reaches showSecondRow.
     */
    private void tryAgain(final String reason) {
        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            loginActivity.setToolbarTitle(loginActivity.getResources().getString(R.string.choose_a_pin));
        }
        errorMessageTextView.setText(reason);
        errorMessageTextView.setVisibility(View.VISIBLE);
        isFirstRow = true;
        startPinEnrtyFromStart();
    }

    private void setupScrollView() {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        ViewTreeObserver treeObserver = scrollView.getViewTreeObserver();
        // On each layout pass a scroll to the bottom is posted. Posting waits until the pass has
        // finished, so fullScroll sees the final sizes.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Only the first row is sent, since at this point it equals the second. Both error callbacks
     * restart entry with a generic message, and only while an activity is attached.
     */
    private void changePasscode() {
        ChangePasscodeManager.changePasscode(
                getPinFromOneRow(1),
                new ChangePasscodeManager.ChangePasscodeResponseListener() {
                    @Override
                    public void onSuccess() {
                        showSuccessLayout();
                    }

                    @Override
                    public void onApiError(QuaritecApiCall.BaseResponse error) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            tryAgain(activity.getString(R.string.error_please_try_again));
                        }
                    }

                    @Override
                    public void onUnknownError(Exception e) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            tryAgain(activity.getString(R.string.error_please_try_again));
                        }
                    }
                }
        );
    }

    /**
     * Replaces the scroll view with the success layout under a new toolbar title.
     */
    private void showSuccessLayout() {
        scrollView.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            loginActivity.setToolbarTitle(getString(R.string.hooray));
        }
    }

    private void showFailureLayout() {
        pinLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
        errorMessageTextView.setVisibility(View.GONE);
    }

    private void hideFailureLayout() {
        pinLayout.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending 800 ms and 2 s runnables so they cannot touch the views of a destroyed
        // layout.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * GONE frees the text's space on small screens. INVISIBLE keeps the space reserved, so the
     * layout does not shift when an error appears.
     */
    private void hideErrorMessage() {
        if (isSmallScreen) {
            errorMessageTextView.setVisibility(View.GONE);
        } else {
            errorMessageTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cast assumes the host activity is a LoginActivity. The result is null when the fragment
     * is detached.
     */
    @Nullable
    private LoginActivity getLoginActivity() {
        return (LoginActivity) getActivity();
    }
}
