/*
 * Runs the PIN creation step of registration. A custom number keyboard feeds digits into a
 * ten-slot array: slots 0–4 hold the chosen PIN and slots 5–9 hold its confirmation, and a
 * five-dot PinLayout shows whichever row is active. After five digits the first row is rejected if
 * all its digits are equal; otherwise it is saved in the activity's sign-up state and the
 * confirmation row appears after a short pause. On the tenth digit the two rows are compared as
 * strings: a match hands the PIN to RegisterActivity, and a mismatch shows an error image and
 * restarts from the first row.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.QuaritecToolbar;
import com.quaritec.quaritec.views.NumberKeyboard;
import com.quaritec.quaritec.views.PinLayout;

public class A12CreatePinFragment extends Fragment {

    public static final String TAG = A12CreatePinFragment.class.getSimpleName();

    /**
     * Index of the next slot to fill, from 0 to 10; during confirmation the dot on screen is this
     * value minus 5.
     */
    private int currentDot = 0;
    /**
     * True while choosing the PIN and false while confirming it; it is copied into the sign-up
     * state so a rebuilt view can restore the row.
     */
    private boolean isFirstRow = true;
    private View view;
    private boolean sentRegisterRequest = false;
    /**
     * Posts the delayed row switch and the retry after a mismatch; its pending callbacks are
     * dropped in onDestroyView.
     */
    private Handler mHandler;
    /**
     * Ten digits, with -1 meaning empty; the first row uses slots 0–4 and the confirmation uses
     * slots 5–9.
     */
    private int[] pin;
    private TextView incorrectPinErrorMessageTextView;
    private ImageView pinErrorImageView;
    private PinLayout pinLayout;
    private NumberKeyboard numberKeyboard;
    private QuaritecToolbar mToolbar;

    public A12CreatePinFragment() {
    }

    public static A12CreatePinFragment newInstance() {
        return new A12CreatePinFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked once per fragment creation, not once per view recreation.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.CREATE_PIN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a12_create_pin, container, false);
        // The views and toolbar must be looked up before initializePinArray sets the toolbar
        // title, and before the keyboard listener can write to the pin layout.
        initializeViews();
        setUpToolbar(view);
        initializePinArray();
        setupPinLayout();
        setupCustomKeyboard();
        RegisterActivity registerActivity = getRegisterActivity();

        // Resumes on the confirmation row only when a first PIN is saved and the stored flag says
        // the first row is done, for example when the view is rebuilt mid-confirmation.
        if (registerActivity != null && registerActivity.getSignUpState().getPin1() != null && !registerActivity.getSignUpState().isFirstPinRow()) {
            goToSecondRow();
        }
        return view;
    }

    /**
     * Also resets the toolbar title, so it doubles as the reset when entry restarts. Every slot
     * starts at -1 so that isRowFilled can tell an empty slot from a typed 0.
     */
    private void initializePinArray() {
        mToolbar.setToolbarTitle(getString(R.string.choose_a_pin));
        pin = new int[10];
        for (int i = 0; i < pin.length; i++) {
            pin[i] = -1;
        }
    }

    private void initializeViews() {
        incorrectPinErrorMessageTextView = (TextView) view.findViewById(R.id.incorrectPinErrorMessageTextView);
        pinErrorImageView = (ImageView) view.findViewById(R.id.errorImageView);
        pinLayout = (PinLayout) view.findViewById(R.id.pinView);
        mHandler = new Handler();
    }

    private void setupCustomKeyboard() {
        numberKeyboard = (NumberKeyboard) view.findViewById(R.id.customKeyboardView);
        numberKeyboard.setCustomOnKeyListener(new NumberKeyboard.CustomKeyboardListener() {
            @Override
            public void keyClicked(String key) {
                parseClick(key);
            }
        });
    }

    /**
     * "BackSpace" removes the last digit, "Next" is ignored, and any other key is treated as a
     * digit.
     */
    private void parseClick(String key) {
        if (key.equals("BackSpace")) {
            if (isFirstRow) {
                // currentDot points at the next empty slot, so it steps back before clearing; at 0
                // it stays put and slot 0 is cleared again.
                if (currentDot > 0) {
                    currentDot--;
                }
                pin[currentDot] = -1;
                pinLayout.setDotInitialState(currentDot);
            } else {
                // The floor of 5 keeps backspace from reaching into the saved first row; the dot
                // index is shifted by 5 because the layout has only five dots.
                if (currentDot > 5) {
                    currentDot--;
                }
                pin[currentDot] = -1;
                pinLayout.setDotInitialState(currentDot - 5);
            }
        } else if (key.equals("Next")) {
            //do nothing
        } else {
            parseNumberClick(key);
        }
    }

    /**
     * Integer.valueOf throws on a non-numeric key, so only digit labels may reach this method.
     */
    private void parseNumberClick(String key) {
        if (isFirstRow) {
            if (currentDot < 5) {
                pin[currentDot] = Integer.valueOf(key);
                pinLayout.setDotFilledState(currentDot);
                currentDot++;
            }
            // Digits after the fifth are ignored, and reaching 5 triggers the first-row
            // validation.
            if (currentDot == 5) {
                firstRowFilled();
            }
        } else {
            if (currentDot < 10) {
                pin[currentDot] = Integer.valueOf(key);
                // Example: with currentDot at 7, slot 7 is filled and dot 2 is lit.
                pinLayout.setDotFilledState(currentDot - 5);
                currentDot++;
                // The comparison runs once at 10; later digits fail the guard until the index is
                // reset.
                if (currentDot == 10) {
                    checkIfPinsEqual();
                }
            }
        }
    }

    private void firstRowFilled() {
        RegisterActivity registerActivity = getRegisterActivity();
        // The else branch only hides the message; it runs when the fragment is detached or a slot
        // still holds -1.
        if (registerActivity != null && isRowFilled(1)) {
            if (isFirstRowCorrect()) {
                // Saved as a five-character string such as "12345", which goToSecondRow parses
                // back into digits.
                registerActivity.getSignUpState().setPin1(getPinFromOneRow(1));
                showSecondRow();
            } else {
                incorrectPinErrorMessageTextView.setText(getActivity().getResources().getString(R.string.incorrect_pin_error_message));
                incorrectPinErrorMessageTextView.setVisibility(View.VISIBLE);
                startPinEnrtyFromStart();
            }
        } else {
            incorrectPinErrorMessageTextView.setVisibility(View.GONE);
        }
    }

    private void showSecondRow() {
        // Input stays disabled during the 800 ms pause while the filled first row is still
        // visible; currentDot is already 5, so the next digit goes to slot 5.
        numberKeyboard.disableAllButtons();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again because the fragment may have been detached during
                // the delay.
                RegisterActivity registerActivity = getRegisterActivity();
                if (registerActivity != null) {
                    isFirstRow = false;
                    registerActivity.getSignUpState().setFirstPinRow(isFirstRow);
                    mToolbar.setToolbarTitle(getString(R.string.confirm_your_pin));
                    incorrectPinErrorMessageTextView.setVisibility(View.GONE);
                    setupPinLayout();
                    numberKeyboard.enableAllButtons();
                }
            }
        }, 800);
    }

    /**
     * Rebuilds the confirmation state without any delay. Each character of the saved first PIN is
     * copied back into slots 0 onward, so "40719" gives 4, 0, 7, 1, 9.
     */
    private void goToSecondRow() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            isFirstRow = false;
            currentDot = 5;

            incorrectPinErrorMessageTextView.setVisibility(View.GONE);
            mToolbar.setToolbarTitle(getString(R.string.confirm_your_pin));
            setupPinLayout();

            String pin1 = registerActivity.getSignUpState().getPin1();

            int number;
            for (int i = 0; i < pin1.length(); i++) {
                number = Character.getNumericValue(pin1.charAt(i));
                pin[i] = number;
            }
        }
    }

    /**
     * Counts how many of slots 1–4 equal slot 0. Only a count of 4 (such as 7,7,7,7,7) marks the
     * row incorrect, so 7,7,7,7,8 passes.
     */
    private boolean isFirstRowCorrect() {
        boolean result = false;
        int pinNumber = pin[0];

        int counter = 0;
        for (int i = 1; i < 5; i++) {
            if (pin[i] == pinNumber) {
                counter++;
            }
        }
        if (counter != 4) {
            result = true;
        }
        return result;
    }

    private boolean isRowFilled(int row) {
        boolean result = true;
        int add = 0;

        // Row 2 is offset by 5; any other row value checks the first row. The loop stops at the
        // first empty slot.
        if (row == 2) add = 5;

        for (int i = 0; i < 5; i++) {
            if (pin[i + add] == -1) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void checkIfPinsEqual() {
        // If the first row fails this check, nothing happens here.
        if (isFirstRowCorrect()) {
            String firstRow = getPinFromOneRow(1);
            String secondRow = getPinFromOneRow(2);
            if (firstRow.equals(secondRow)) {
                Log.d(TAG, "Pins are equal");
                signUp();
            } else {
                showPinErrorImageView(false);
                // The message may still be hidden at this point; tryAgain makes it visible after
                // the reset.
                incorrectPinErrorMessageTextView.setText(getString(R.string.change_passcode_pins_dont_match));
                Log.d(TAG, "Pins are not equal");
            }
        }
    }

    private void proceedToDetailsCheck() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            registerActivity.continueToNextStepFragment();
        }
    }

    /**
     * This method return pin code from one row
     *
     * @param row which row to get pin from? 1 is first row, 2 is second row
     * @return string of pin code composed from one row
     */
    private String getPinFromOneRow(int row) {
        // Each int is appended in decimal, so slots 1,2,3,4,5 give "12345"; an empty slot would
        // add "-1", and the callers shown here only pass filled rows.
        String result = "";

        int add = 0;

        if (row == 2) add = 5;

        for (int i = 0; i < 5; i++) {
            result += pin[i + add];
        }
        return result;
    }

    private void setupPinLayout() {
        pinLayout.setAllDotsToInitialState();
    }


    private void showPinErrorImageView(boolean value) {
        // Only false does anything: the dots are hidden behind the error image for one second, and
        // then tryAgain restores entry.
        if (!value) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAgain();
                }
            }, 1000);
            pinLayout.setVisibility(View.INVISIBLE);
            pinErrorImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all digits, returns the index to 0, and resets the dots and the title; isFirstRow is
     * left for callers to set.
     */
    private void startPinEnrtyFromStart() {
        currentDot = 0;
        initializePinArray();
        setupPinLayout();
    }

    /**
     * Runs after the mismatch delay. It restores the dots and keyboard, shows the mismatch
     * message, marks the first row active in both the field and the sign-up state, and restarts
     * entry.
     */
    private void tryAgain() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            pinLayout.setVisibility(View.VISIBLE);
            numberKeyboard.setVisibility(View.VISIBLE);
            incorrectPinErrorMessageTextView.setText(getString(R.string.change_passcode_pins_dont_match));
            incorrectPinErrorMessageTextView.setVisibility(View.VISIBLE);
            isFirstRow = true;
            registerActivity.getSignUpState().setFirstPinRow(isFirstRow);
            hidePinErrorImageView();
            startPinEnrtyFromStart();
        }
    }

    private void hidePinErrorImageView() {
        pinErrorImageView.setVisibility(View.GONE);
    }

    private void signUp() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            registerActivity.userHasSuccessfullyChosenPin(getPinFromOneRow(1));
        }
        // proceedToDetailsCheck repeats the null check, so nothing advances once the fragment is
        // detached.
        proceedToDetailsCheck();
    }

    /**
     * Returns null once detached; the cast assumes the host activity is a RegisterActivity.
     */
    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        // Dropping pending runnables keeps the delayed row switch or retry from touching views of
        // a destroyed layout.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void setUpToolbar(View view) {
        mToolbar = (QuaritecToolbar) view.findViewById(R.id.toolbar);

        // From Lollipop on, the window draws an opaque status bar in the app color instead of a
        // translucent one, and the toolbar gets an elevation of 5.
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));

            mToolbar.setElevation(5f);
        }
    }
}
