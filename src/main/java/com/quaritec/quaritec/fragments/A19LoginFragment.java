/*
 * Runs a five-digit passcode login screen in one of two modes: regular login and
 * temporary-passcode login. Each key from the custom number keyboard fills the pin array and its
 * dot, and the fifth digit calls login(). login() sends the joined digits through LoginManager
 * and, on success, loads accounts data before moving to the main screen. In regular mode the
 * keyboard slides out and the footer bounces in while the request runs. Results and the end of
 * that animation are matched up through boolean flags, so whichever finishes last does the
 * navigation or reset. In temporary mode the keyboard is only disabled and results act at once,
 * while error codes map to navigation on the hosting LoginActivity.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.LauncherActivity;
import com.quaritec.quaritec.activities.LoginActivity;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.LoginManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.BottomPopupView;
import com.quaritec.quaritec.views.NumberKeyboard;
import com.quaritec.quaritec.views.PinLayout;

public class A19LoginFragment extends Fragment {

    public static final String TAG = A19LoginFragment.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; login() sets it true and result handlers set it
     * false, and isLoading() exposes it.
     */
    private static boolean isLoading = false;
    private int mState;
    /**
     * Comes from ARG_ATTEMPTS or from a 401 response; a value of 1 selects the singular message.
     */
    private int attemptsLeft = -1; // -1 means no wrong attempts to show
    /**
     * Index of the next dot to fill, from 0 to 5; reaching 5 triggers login().
     */
    private int currentDot = 0;
    /**
     * One entry per dot; initPins and login() mark cleared entries with -1.
     */
    private int pin[] = new int[5];
    public static final int REGULAR_LOGIN = 0;
    public static final int TEMPORARY_PASSCODE_LOGIN = 1;
    public static final String ARG_ATTEMPTS = "argument_attempts";
    public static final String ARG_LOGIN_TYPE = "login_type";

    private TextView errorMessageTextView;
    private BottomPopupView footer;
    private PinLayout pinLayout;
    private NumberKeyboard numberKeyboard;
    private ImageView quaritecLogo;
    private View view;

    /**
     * Hold the outcome of the current request so a response that arrives before the footer
     * bounce-in ends is acted on by that animation's listener; login() resets all four.
     */
    private boolean isLoginSuccessful = false;
    private boolean isLoginFailed = false;
    private boolean isLoginRequestNull = false;
    /**
     * True once the footer bounce-in from hideKeyBoard has ended; regular-mode handlers only act
     * on a result directly while this is true.
     */
    private boolean isAnimationFinished = false;
    /**
     * Set on unknown failures; after the reset, the screen leaves for the launcher.
     */
    private boolean isConnectionLost = false;

    /**
     * Set once in onCreate; it decides between GONE and INVISIBLE when the error message is
     * hidden.
     */
    private boolean isSmallScreen = false;

    public static A19LoginFragment newInstance(Bundle arguments) {
        A19LoginFragment fragment = new A19LoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only the login type is stored, so ARG_ATTEMPTS falls back to -1 and no wrong-attempt message
     * shows.
     */
    public static A19LoginFragment newInstance(int loginType) {
        A19LoginFragment fragment = new A19LoginFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOGIN_TYPE, loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here, which both factories ensure; missing keys default
        // to regular login and -1.
        mState = getArguments().getInt(ARG_LOGIN_TYPE, REGULAR_LOGIN);
        attemptsLeft = getArguments().getInt(ARG_ATTEMPTS, -1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            isSmallScreen = Utils.isSmallScreen(activity);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_a19_login, container, false);

        errorMessageTextView = (TextView) view.findViewById(R.id.errorMessageTextView);
        footer = (BottomPopupView) view.findViewById(R.id.footer);
        pinLayout = (PinLayout) view.findViewById(R.id.pinView);
        quaritecLogo = (ImageView) view.findViewById(R.id.quaritecLogoSmall);

        LoginActivity activity = getLoginActivity();
        // Temporary mode hides the logo and titles the toolbar, while regular mode makes the
        // toolbar transparent; the activity is null when the fragment is detached.
        if (mState == TEMPORARY_PASSCODE_LOGIN) {
            quaritecLogo.setVisibility(View.INVISIBLE);
            if (activity != null) {
                activity.setToolbarTitle(getString(R.string.enter_temporary_passcode));
            }
        } else {
            if (activity != null) {
                activity.makeToolbarTransparent();
            }
        }

        // Runs after all views are found; setupPinLayout clears the dots before any key can be
        // pressed.
        updateAttemptsLeftView();
        setupPinLayout();
        setupCustomKeyboard();
        setupScrollView();

        return view;
    }


    private void setupCustomKeyboard() {
        numberKeyboard = (NumberKeyboard) view.findViewById(R.id.customKeyboardView);

        numberKeyboard.setCustomOnKeyListener(new NumberKeyboard.CustomKeyboardListener() {
            @Override
            public void keyClicked(String action) {
                parseClick(action);
            }
        });

    }

    /**
     * BackSpace steps back one dot unless already at 0 and then clears that entry, so at 0 it just
     * re-clears the first dot. Digits are ignored once five are entered. Example: after 4 and 7,
     * BackSpace moves currentDot from 2 to 1 and empties dot 1.
     */
    private void parseClick(String key) {
        if (key.equals("BackSpace")) {
            if (currentDot > 0)
                currentDot--;
            pin[currentDot] = -1;
            pinLayout.setDotInitialState(currentDot);
        } else if (currentDot < 5) {
            pinLayout.setDotFilledState(currentDot);
            // Any key other than BackSpace is parsed as an integer, so the keyboard must send
            // digit strings.
            pin[currentDot] = Integer.valueOf(key);
            currentDot++;
            // The fifth digit submits at once with no confirm step.
            if (currentDot == 5)
                login();
        }
    }

    private void setupScrollView() {
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        // The listener is never removed, so every layout pass, such as the error message appearing
        // or the keyboard sliding, scrolls to the bottom again; post defers the scroll until the
        // layout pass has finished.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(scrollView.FOCUS_DOWN);
                    }
                });
            }
        });

    }

    private void setupPinLayout() {
        pinLayout.setAllDotsToInitialState();

    }

    /**
     * -1 hides the message, 1 uses the singular string, and any other count is formatted in, e.g.
     * attemptsLeft 3 gives wrong_passcode with 3.
     */
    private void updateAttemptsLeftView() {
        if (attemptsLeft != -1) {
            errorMessageTextView.setVisibility(View.VISIBLE);
            if (attemptsLeft == 1)
                errorMessageTextView.setText(getString(R.string.wrong_passcode_one));
            else
                errorMessageTextView.setText(getString(R.string.wrong_passcode, attemptsLeft));
        } else {
            hideErrorMessage();
        }
    }

    /**
     * Regular-mode reset. The pin and dots are cleared right away, but the message update,
     * keyboard slide-in and launcher redirect wait for the footer bounce-out to end.
     */
    private void startOver(final boolean wasPinWrong) {
        // Cleared so that checks made during the bounce-out treat the animation as still running.
        isAnimationFinished = false;
        footer.setBounceOutListener(new BottomPopupView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                isAnimationFinished = true;
                numberKeyboard.slideInAnimation(null);
                if (wasPinWrong) {
                    updateAttemptsLeftView();
                } else {
                    hideErrorMessage();
                }

                // Even on a lost connection the reset animation plays first, then the screen
                // leaves for the launcher.
                if (isConnectionLost) {
                    goToLauncherActivity();
                }
            }
        });
        footer.bounceOutAnimation();

        initPins();
        currentDot = 0;
        setupPinLayout();

    }

    /**
     * Temporary mode has no footer animation, so the message, the launcher redirect and
     * re-enabling the keyboard all happen immediately.
     */
    private void startOverTemporary(final boolean wasPinWrong) {
        if (wasPinWrong) {
            updateAttemptsLeftView();
        } else {
            hideErrorMessage();
        }

        if (isConnectionLost) {
            goToLauncherActivity();
        }

        enableKeyboard();

        initPins();
        currentDot = 0;
        setupPinLayout();
    }


    private void initPins() {
        for (int i = 0; i < 5; i++) {
            pin[i] = -1;
        }
    }


    protected void login() {
        isLoading = true;
        // Cleared so a flag left from an earlier attempt cannot drive navigation when this
        // request's animation ends.
        isLoginSuccessful = false;
        isLoginFailed = false;
        isLoginRequestNull = false;
        isConnectionLost = false;

        // Regular mode starts the slide-out and bounce-in sequence; temporary mode only blocks
        // input.
        if (mState == REGULAR_LOGIN)
            hideKeyBoard();
        else
            disableKeyboard();
        String pinAsStringValues = "";

        // Example: pin {1,2,3,4,5} builds "12345"; each entry is cleared as it is read.
        for (int i = 0; i < 5; i++) {
            pinAsStringValues += String.valueOf(pin[i]);
            pin[i] = -1;
        }

        FragmentActivity ctx = getActivity();

        // When detached, no request is sent, the flags stay false and isLoading stays true.
        if (ctx != null) {
            final String activityName = ctx.getClass().getSimpleName();
            LoginManager.login(ctx, pinAsStringValues, new LoginManager.ResponseListener() {
                @Override
                public void onSuccess(QuaritecAPIManager.LoginResponse loginResponse) {
                    // The reauthorized-device event is tracked only on a first login from this
                    // device.
                    if (loginResponse.isFirstLoginOnThisDevice()) {
                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.REAUTHORIZED_DEVICE);
                    }
                    // A successful login is not enough; accounts data must load before moving on.
                    Quaritec.getInstance().getAccountsDataManager().loadAccountsData(new AccountsDataManager.AccountsDataListener() {
                        @Override
                        public void onSuccess(AccountsData accountsData) {
                            isLoading = false;
                            // A first account is required; without one the user sees a toast, the
                            // error is tracked, and the screen goes to the launcher.
                            if (accountsData != null && accountsData.getFirstAccount() != null) {
                                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOGGED_IN_SUCCESSFULLY);
                                isLoginSuccessful = true;
                                // Temporary mode navigates at once; regular mode navigates here
                                // only if the bounce-in has ended, otherwise hideKeyBoard's
                                // listener sees isLoginSuccessful and navigates.
                                if (mState == TEMPORARY_PASSCODE_LOGIN || isAnimationFinished) {
                                    goToMainActivity();
                                }
                            } else {
                                FragmentActivity ctx = getActivity();
                                if (ctx != null)
                                 QuaritecToast.showToast(ctx, "Accounts data first account missing",
                                         Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                        new MixpanelHelper.EventProperty(
                                                MixpanelHelper.PropertyKey.ACTIVITY, activityName),
                                        new MixpanelHelper.EventProperty(
                                                MixpanelHelper.PropertyKey.API_CALL, "/client/accounts-data-v2"));
                                goToLauncherActivity();
                            }
                        }

                        @Override
                        public void onApiError(@NonNull QuaritecApiCall.BaseResponse baseResponse) {
                            // Handled codes have already navigated; any other code falls back to
                            // the launcher.
                            if (!handleAPIError(baseResponse)) {
                                goToLauncherActivity();
                            }
                        }

                        @Override
                        public void onUnknownError(@NonNull Exception error) {
                            FragmentActivity ctx = getActivity();
                            if (ctx != null)
                                QuaritecToast.showToast(ctx, error.getMessage(),
                                        Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                    new MixpanelHelper.EventProperty(
                                            MixpanelHelper.PropertyKey.ACTIVITY, activityName),
                                    new MixpanelHelper.EventProperty(
                                            MixpanelHelper.PropertyKey.API_CALL, "/client/account/accounts-data-v2"));
                            isLoading = false;
                            // Marking both flags means that once the reset runs, startOver or
                            // startOverTemporary redirects to the launcher.
                            isLoginRequestNull = true;
                            isConnectionLost = true;
                            if (mState == TEMPORARY_PASSCODE_LOGIN) {
                                startOverTemporary(false);
                            } else {
                                if (isAnimationFinished) {
                                    requestNull();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onChallengeError(QuaritecAPIManager.ChallengeResponse response) {
                    isLoading = false;
                    // Challenge errors go straight to the generic code mapping; an unmapped code
                    // resets the entry.
                    if (!handleAPIError(response)) {
                        startOverAfterUnhandledError();
                    }
                }

                @Override
                public void onLoginError(QuaritecAPIManager.LoginResponse response) {
                    isLoading = false;
                    // Login errors check for 401 first, then use the generic mapping.
                    if (!handleLoginAPIError(response)) {
                        startOverAfterUnhandledError();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    String errorMsg = e.getMessage();
                    FragmentActivity ctx = getActivity();
                    if (ctx != null)
                        QuaritecToast.showToast(ctx, errorMsg,
                                Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                            new MixpanelHelper.EventProperty(
                                    MixpanelHelper.PropertyKey.ACTIVITY, activityName),
                            new MixpanelHelper.EventProperty(
                                    MixpanelHelper.PropertyKey.API_CALL, "/challenge or /login"));
                    // Same handling as an unknown error while loading accounts data.
                    isLoading = false;
                    isLoginRequestNull = true;
                    isConnectionLost = true;
                    if (mState == TEMPORARY_PASSCODE_LOGIN) {
                        startOverTemporary(false);
                    } else {
                        if (isAnimationFinished) {
                            requestNull();
                        }
                    }
                }
            });
        }
        // Tracked once per call, before any response and whether or not an activity was available.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOGGED_IN);
    }

    /**
     * Code 401 stores the remaining attempts from the response and either opens the blocked screen
     * or resets in wrong-pin mode; other codes go to handleAPIError. Returns true when the code
     * was handled.
     */
    private boolean handleLoginAPIError(QuaritecAPIManager.LoginResponse response) {
        boolean handled = true;
        switch (response.getMessage()) {
            case 401:
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOGGED_IN_UNSUCCESSFULLY,
                        new MixpanelHelper.EventProperty(
                                MixpanelHelper.PropertyKey.ERROR_CODE, Integer.toString(response.getMessage())));
                isLoginFailed = true;
                attemptsLeft = response.getAttempts();
                // Example: 0 attempts opens the blocked screen with 600; 2 attempts resets and
                // shows the message with 2.
                if (attemptsLeft < 1) {
                    LoginActivity loginActivity = getLoginActivity();
                    if (loginActivity != null) {
                        loginActivity.goToBlockedActivity(600);
                    }
                } else {
                    if (mState == TEMPORARY_PASSCODE_LOGIN) {
                        startOverTemporary(true);
                    } else {
                        // If the bounce-in is still running, isLoginFailed makes its listener call
                        // wrongPin instead.
                        if (isAnimationFinished) {
                            wrongPin();
                        }
                    }
                }
                break;
            default:
                handled = handleAPIError(response);
                break;
        }
        return handled;
    }


    /**
     * Returns false, after a toast, for codes with no case, and also when the fragment is
     * detached; callers then apply their own fallback. The failure event is tracked for every
     * code, handled or not.
     */
    private boolean handleAPIError(QuaritecApiCall.BaseResponse response) {
        boolean handled = true;
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.LOGGED_IN_UNSUCCESSFULLY,
                new MixpanelHelper.EventProperty(
                        MixpanelHelper.PropertyKey.ERROR_CODE, Integer.toString(response.getMessage())));
        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            switch (response.getMessage()) {
                // 500 and 404 send the user to the launcher with NO_RESPONSE; 613 does the same
                // after showing a toast.
                case 500:
                case 404:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARG_CONNECTION_STATE", LauncherActivity.ConnectionState.NO_RESPONSE);
                    loginActivity.goToLauncherActivity(bundle);
                    break;
                case 613:
                    QuaritecToast.showToast(loginActivity,
                            ErrorMessageHelper.getErrorMessageByErrorCode(
                                    response.getMessage(), loginActivity),
                            Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    Bundle b = new Bundle();
                    b.putSerializable("ARG_CONNECTION_STATE", LauncherActivity.ConnectionState.NO_RESPONSE);
                    loginActivity.goToLauncherActivity(b);
                    break;
                case 612:
                    loginActivity.goToRegisterActivity();
                    break;
                case 603:
                    loginActivity.openFragment(32);
                    break;
                case 600:
                    loginActivity.goToBlockedActivity(600);
                    break;
                case 601:
                    loginActivity.goToBlockedActivity(601);
                    break;
                case 602:
                    loginActivity.goToBlockedActivity(602);
                    break;
                case 604:
                    loginActivity.goToBlockedActivity(604);
                    break;
                // 611 opens the blocked screen with the same code as 601.
                case 611:
                    loginActivity.goToBlockedActivity(601);
                    break;
                default:
                    QuaritecToast.showToast(loginActivity,
                            ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), loginActivity),
                            Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Order: keyboard slides out, then the footer bounces in, then the result flags are checked as
     * success, failure, then null result. If none is set yet, nothing happens, and the result
     * handler acts later because isAnimationFinished is now true.
     */
    private void hideKeyBoard() {
        isAnimationFinished = false;
        numberKeyboard.slideOutAnimation(new NumberKeyboard.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                footer.setBounceInListener(new BottomPopupView.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        isAnimationFinished = true;
                        if (isLoginSuccessful) {
                            goToMainActivity();
                        } else if (isLoginFailed) {
                            wrongPin();
                        } else if (isLoginRequestNull) {
                            requestNull();
                        }
                    }
                });
                footer.bounceInAnimation();
            }
        });
    }

    private void disableKeyboard() {
        numberKeyboard.disableAllButtons();
    }

    private void enableKeyboard() {
        numberKeyboard.enableAllButtons();
    }

    private void wrongPin() {
        startOver(true);
    }

    private void requestNull() {
        startOver(false);
    }

    /**
     * Setting isLoginRequestNull lets hideKeyBoard's listener reset the screen if the bounce-in
     * has not ended yet.
     */
    private void startOverAfterUnhandledError() {
        isLoginRequestNull = true;
        if (mState == TEMPORARY_PASSCODE_LOGIN) {
            startOverTemporary(false);
        } else if (isAnimationFinished) {
            requestNull();
        }
    }

    /**
     * Null when detached; the cast throws ClassCastException if the host is another activity type.
     */
    @Nullable
    private LoginActivity getLoginActivity() {
        return (LoginActivity) getActivity();
    }

    /**
     * Navigation waits until the footer bounce-out ends.
     */
    private void goToMainActivity() {
        footer.setBounceOutListener(new BottomPopupView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                LoginActivity loginActivity = getLoginActivity();
                if (loginActivity != null) {
                    loginActivity.goMainActivity();
                }
            }
        });
        footer.bounceOutAnimation();
    }

    private void goToLauncherActivity() {
        LoginActivity loginActivity = getLoginActivity();
        if (loginActivity != null) {
            loginActivity.goToLauncherActivity();
        }
    }

    /**
     * Reads the static flag, so it reflects the last login() started by any instance.
     */
    public static boolean isLoading() {
        return isLoading;
    }


    /**
     * On small screens GONE frees the message's space; elsewhere INVISIBLE keeps it, so the layout
     * does not shift when the message toggles.
     */
    private void hideErrorMessage() {
        if (isSmallScreen) {
            errorMessageTextView.setVisibility(View.GONE);
        } else {
            errorMessageTextView.setVisibility(View.INVISIBLE);
        }
    }
}
