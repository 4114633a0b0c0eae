/*
 * Runs the registration sign-up screen that collects an email address and a nationality, then
 * sends both through the hosting RegisterActivity's RegisterApiManager and moves to a page chosen
 * from the result. The fragment keeps its own A2SignUpFragmentState, serialized to JSON for saved
 * state, and also writes the email, nationality id and country code into the activity's sign-up
 * state, which later screens and spinner re-population read back. onCreateView finds the views,
 * attaches the listeners, then fills the spinner and email from arguments, activity state or saved
 * state. A local broadcast rebuilds the spinner when the citizenship list changes; it is
 * registered in onCreateView and unregistered in onDestroy.
 */
package com.quaritec.quaritec.fragments.registration;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.adapters.NationalityHintAdapter;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.helpers.SpannableStringHelper;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.RegisterApiManager;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.states.A2SignUpFragmentState;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SpinnerWithHint;

import java.util.List;

public class A2SignUpFragment extends Fragment {
    /**
     * Arguments key for a preset email; when it holds a non-null string, onCreateView uses that
     * path even if saved state exists.
     */
    public static final String ARG_EMAIL = "email";


    /**
     * Bundle key for the Gson JSON of mSignUpState, written in onSaveInstanceState and read back
     * in restoreState.
     */
    private static final String STATE_A2SIGNUP_FRAGMENT = "A2SignUpFragment.State";
    public static final String TAG = A2SignUpFragment.class.getSimpleName();

    private EditTextField emailEditField;
    private ArrayAdapter<String> adapter;

    private TextView warningCountry;
    private TextView termsAndConditionsTextView;

    private PrimaryButton signUpButton;

    private View view;
    private View dummyView;


    SpinnerWithHint nationailitySpinner;
    /**
     * Backs the spinner, so a spinner position is an index into this list;
     * populateCitizenshipsSpinner appends the "somewhere else" entry as its last element.
     */
    List<Citizenship> currentNationalitySpinnerCitizenships;

    private ImageView spinnerValid;

    /**
     * Keeps the receiver from being registered twice, and lets stop unregister only what start
     * registered.
     */
    private boolean isListeningForCitizenshipListUpdateBroadcast;

    /**
     * Fragment-local sign-up data; a chosen nationality id of -1 means nothing is chosen, which
     * showWarnings and isAllFieldsSet both test for.
     */
    private A2SignUpFragmentState mSignUpState;

    private boolean spinnerOpened = false;

    public static A2SignUpFragment newInstance() {
        A2SignUpFragment fragment = new A2SignUpFragment();

        return fragment;
    }

    /**
     * A null bundle leaves the arguments unset, so onCreateView falls through to the
     * activity-state or saved-state path.
     */
    public static A2SignUpFragment newInstance(@Nullable Bundle bundle) {
        A2SignUpFragment fragment = new A2SignUpFragment();

        if (bundle != null)
            fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null email still sets arguments, but onCreateView treats it as absent because it checks
     * the stored string for null.
     */
    public static A2SignUpFragment newInstance(String email) {
        A2SignUpFragment fragment = newInstance();

        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);

        fragment.setArguments(args);
        return fragment;
    }

    public A2SignUpFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change, so the event
        // can be tracked more than once per sign-up.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.SIGN_UP);
        MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onDestroyView because registration happens in
        // onCreateView; it needs the activity to still be attached, otherwise the flag stays set.
        stopListeningForCitizenshipListUpdates();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_a2_signup, container, false);
        // Views must be looked up before setListeners, since the listeners attach to
        // emailEditField, signUpButton and the terms text.
        setUpToolbar(view);
        initializeViews(view);
        setListeners();

        // Three paths: a preset email from arguments, a fresh start with no saved state, or
        // restoring saved state.
        if (getArguments() != null && getArguments().getString(ARG_EMAIL, null) != null) {
            mSignUpState = new A2SignUpFragmentState();
            mSignUpState.setEnteredEmail(getArguments().getString(ARG_EMAIL, ""));


            // The nationality comes from the activity's state, so a choice made before this
            // fragment was rebuilt is kept; -1 there means none yet.
            mSignUpState.setChoosedNationailityId(getRegisterActivity().getSignUpState().getNationalityId());

            populateCitizenshipsSpinner();
            startListeningForCitizenshipListUpdates();

            emailEditField.setText(mSignUpState.getEnteredEmail());
        } else {
            if (savedInstanceState == null) {
                Log.d(TAG, "savedInstance null");
                mSignUpState = new A2SignUpFragmentState();

                mSignUpState.setChoosedNationailityId(getRegisterActivity().getSignUpState().getNationalityId());

                populateCitizenshipsSpinner();
                startListeningForCitizenshipListUpdates();

                // The email field is filled from the activity's state, which the text watcher
                // keeps current while the user types.
                emailEditField.setText(getRegisterActivity().getSignUpState().getEmail());
            } else {
                // Saved state is used only when no preset email argument was given.
                restoreState(savedInstanceState);
            }
        }


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text watcher writes the email only to the activity's state, so the fragment copy is
        // refreshed from the field right before saving.
        Log.d(TAG, "onSaveInstanceState, nationalityId: " + mSignUpState.getChoosedNationailityId());

        mSignUpState.setEnteredEmail(emailEditField.getText());


        // Stored as JSON so the whole state object fits in one Bundle string under
        // STATE_A2SIGNUP_FRAGMENT.
        outState.putString(STATE_A2SIGNUP_FRAGMENT, new Gson().toJson(mSignUpState));
    }

    private void restoreState(Bundle savedInstanceState) {

        Log.d(TAG, "restoreState, json: " + savedInstanceState.getString(STATE_A2SIGNUP_FRAGMENT, ""));
        mSignUpState = new Gson().fromJson
                (savedInstanceState.getString(STATE_A2SIGNUP_FRAGMENT, ""), A2SignUpFragmentState.class);

        populateCitizenshipsSpinner();
        // The email shown comes from the activity's state, not from the restored JSON's entered
        // email.
        emailEditField.setText(getRegisterActivity().getSignUpState().getEmail());
    }

    private void initializeViews(View view) {
        emailEditField = (EditTextField) view.findViewById(R.id.emailEditText);
        warningCountry = (TextView) view.findViewById(R.id.warningCountry);

        termsAndConditionsTextView = (TextView) view.findViewById(R.id.termsAndConditionsTextView);
        // The terms text comes from SpannableStringHelper; clicking anywhere on it opens the terms
        // dialog set up in setListeners.
        termsAndConditionsTextView.setText(SpannableStringHelper.getTermsAndConditionsString(getActivity()));

        signUpButton = (PrimaryButton) view.findViewById(R.id.signupButton);

        nationailitySpinner = (SpinnerWithHint) view.findViewById(R.id.nationalitySpinner);
        spinnerValid = (ImageView) view.findViewById(R.id.spinnerValid);

        // The button starts disabled and is enabled only once isAllFieldsSet passes, through the
        // text watcher or a spinner choice.
        setSignUpButtonEnabled(false);
        // Shown the first time the email field gains focus; nothing in this class hides it again.
        dummyView = (View) view.findViewById(R.id.dummyView);
    }

    private void setListeners() {
        EditText emailEditText = emailEditField.getEditTextField();
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                // Empty text marks the field invalid, disables the button and clears the stored
                // email; non-empty text is saved to the activity even when invalid, so partial
                // input survives.
                if (string.length() > 0) {
                    if (isValidEmail(string)) {
                        // A valid email only enables the button if a nationality is also chosen,
                        // since setButtonEnabled checks all fields; an invalid one disables it
                        // outright.
                        setButtonEnabled();
                        emailEditField.setToValidState(true);
                    } else {
                        emailEditField.setToValidState(false);
                        setSignUpButtonEnabled(false);
                    }

                    getRegisterActivity().getSignUpState().setEmail(string.toString());
                } else {
                    emailEditField.setToValidState(false);
                    setSignUpButtonEnabled(false);

                    getRegisterActivity().getSignUpState().setEmail("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        emailEditField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dummyView.setVisibility(View.VISIBLE);
                }
            }
        });


        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the button reports itself disabled the click shows field warnings instead
                // of submitting.
                if (signUpButton.isEnabled()) {
                    final String email = emailEditField.getText();
                    final int choosedCitizenId = mSignUpState.getChoosedNationailityId();
                    if (isValidEmail(email)) {
                        // Disabled before the request so another tap cannot submit twice; each
                        // callback of the request enables it again.
                        signUpButton.setEnabled(false);
                        registerEmailAndCitizenship(email, choosedCitizenId);
                    } else {
                        showWarnings();
                    }
                } else {
                    showWarnings();
                }
            }
        });

        termsAndConditionsTextView.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                openTermsAndConditionsDialog();
            }
        });
    }

    /**
     * Passes the email and country id under "invite_email" and "invite_country" to the
     * not-available-in-your-country page; nothing opens if the fragment is detached.
     */
    private void openA4Fragment(String email, int countryId) {
        Bundle args = new Bundle();
        args.putString("invite_email", email);
        args.putInt("invite_country", countryId);

        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null)
            registerActivity.openFragment(Conf.PAGE.NOT_AVAILABLE_IN_YOUR_COUNTRY, args);
    }

    /**
     * Same arguments as openA4Fragment, but opens the invite-only page.
     */
    private void openA5Fragment(String email, int countryId) {
        Bundle args = new Bundle();
        args.putString("invite_email", email);
        args.putInt("invite_country", countryId);

        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null)
            registerActivity.openFragment(Conf.PAGE.INVITE_ONLY, args);
    }

    /**
     * Hands the device verification id from the email response to the device reauthorisation page.
     */
    private void openA28S5Fragment(String deviceVerificationId) {
        Bundle args = new Bundle();
        args.putString("device_verification_id", deviceVerificationId);

        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null)
            registerActivity.openFragment(Conf.PAGE.DEVICE_REAUTHORISATION_STATE5, args);
    }

    /**
     * Show warnings which fields are incorrect
     */
    private void showWarnings() {
        // A visible warningCountry also decides the background that onSpinnerClosed restores, so
        // the error look survives opening and closing the spinner.
        if (mSignUpState.getChoosedNationailityId() == -1) {
            warningCountry.setVisibility(View.VISIBLE);
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
        }

        if (!isValidEmail(emailEditField.getText()))
            emailEditField.setToErrorState();
    }

    private void populateCitizenshipsSpinner() {
        // Requires an attached activity; the list comes from the application's citizenshipsManager
        // and is reassigned on every call, including from the broadcast receiver.
        currentNationalitySpinnerCitizenships = ((Quaritec) getActivity().getApplicationContext())
                .citizenshipsManager.getIsRegistrationShowCitizenships();

        Citizenship somewhereElse = Citizenship.getSomewhereElseCitizenship(getActivity());
        // Appended last, so "somewhere else" is always the final spinner position and the list is
        // never empty after this line.
        currentNationalitySpinnerCitizenships.add(somewhereElse);

        NationalityHintAdapter hintAdapter = new NationalityHintAdapter(getActivity(), 0);
        hintAdapter.setCitizenships(currentNationalitySpinnerCitizenships);

        // Each call installs a new adapter and replaces the item-selected and open/close
        // listeners.
        nationailitySpinner.setHintAdapter(hintAdapter);
        nationailitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected, postion: " + position);

                // While the spinner shows its hint, selection events are ignored, so the initial
                // hint position is not taken as a choice.
                if (!nationailitySpinner.isShowHint())
                    selectedSpinnerItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onNothingSelected");
            }
        });

        RegisterActivity registerActivity = getRegisterActivity();

        // this is point if activity is attached we should populate spinner to chosen option
        if (registerActivity != null && registerActivity.getSignUpState().getNationalityId() != -1)
            nationailitySpinner.setSelection(getChoosedNationailitySpinnerPosition
                    (registerActivity.getSignUpState().getNationalityId()));


        nationailitySpinner.setOnSpinnerEventsListener(
                new SpinnerWithHint.OnSpinnerEventsListener() {
                    @Override
                    public void onSpinnerOpened() {
                        nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                        // Hides the keyboard when the list opens so it does not cover the spinner
                        // items.
                        getRegisterActivity().hideKeyboard();
                    }

                    @Override
                    public void onSpinnerClosed() {
                        // On close, the background goes back to error if the country warning is
                        // showing, otherwise to normal.
                        if (warningCountry.getVisibility() == View.VISIBLE)
                            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                        else
                            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                    }
                });
    }

    private void selectedSpinnerItem(int which) {
        Log.d(TAG, "selectedSpinnerItem");
        // Negative positions are ignored; a valid one clears the warning, shows the valid icon and
        // records the choice.
        if (which >= 0) {
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
            spinnerValid.setVisibility(View.VISIBLE);
            warningCountry.setVisibility(View.GONE);

            // The chosen id goes to both the fragment's state and the activity's state, and the
            // activity also gets the country's ISO2 code.
            mSignUpState.setChoosedNationailityId(currentNationalitySpinnerCitizenships.get(which).getId());

            getRegisterActivity().getSignUpState().setNationalityId(
                    currentNationalitySpinnerCitizenships.get(which).getId());
            getRegisterActivity().getSignUpState().setCountryIso2(
                    currentNationalitySpinnerCitizenships.get(which).getCountryIso2());

            // The email may already be valid, so picking a nationality can be what enables the
            // button.
            setButtonEnabled();
        }
    }

    private void setButtonEnabled() {
        if (isAllFieldsSet())
            setSignUpButtonEnabled(true);
        else
            setSignUpButtonEnabled(false);
    }

    private void setSignUpButtonEnabled(boolean enabled) {
        signUpButton.setEnabled(enabled);
    }

    /**
     * True only when a nationality id other than -1 is chosen and the field holds a valid email.
     */
    private boolean isAllFieldsSet() {
        boolean result = true;

        if (mSignUpState.getChoosedNationailityId() == -1)
            result = false;

        if (emailEditField.getText().equals("") || !isValidEmail(emailEditField.getText()))
            result = false;

        return result;
    }

    private boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before matching; otherwise the whole string must match
        // Android's EMAIL_ADDRESS pattern, not just a part of it.
        return TextUtils.isEmpty(target) ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void openTermsAndConditionsDialog() {

        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.VIEWED_TC);

        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The web view and the got-it button are in this layout, so they can only be looked up
        // after setContentView.
        dialog.setContentView(R.layout.dialog_terms_and_conditions);

        ((WebView) dialog.findViewById(R.id.content_webview)).loadUrl("file:///android_asset/QuaritecTerms.html");
        ((WebView) dialog.findViewById(R.id.content_webview)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto links open an email composer; returning true for every URL keeps the web
                // view from following any link, mailto or not.
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    newEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                }
                return true;
            }
        });
        dialog.findViewById(R.id.gotItButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void newEmailIntent(String address, String subject, String body, String cc) {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps; EXTRA_CC needs a String
        // array, so a single cc is wrapped and a null cc stays null.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        // The chooser lets the user pick the email app each time.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }


    private void registerEmailAndCitizenship(final String email, final int choosedCitizenId) {

        // If the fragment is detached, nothing is sent.
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            // The activity's class name is captured now for the unknown-error tracking event.
            final String className = registerActivity.getClass().getSimpleName();
            registerActivity.hideKeyboard();
            signUpButton.showLoading(true);

            // The chosen country id is written into the manager's user data before the request
            // starts.
            registerActivity.registerApiManager.managerState.getUserData().setCountryId(choosedCitizenId);


            registerActivity.registerApiManager
                    .registerEmailAndCitizenship(email, choosedCitizenId,
                            new RegisterApiManager.RegisterEmailCitizenshipsListener() {
                                @Override
                                public void onSuccess(){
                                    // On success the button is reset and the activity moves to the
                                    // next step, only if still attached.
                                    signUpButton.setEnabled(true);
                                    signUpButton.showLoading(false);
                                    RegisterActivity registerActivity = getRegisterActivity();
                                    if (registerActivity != null)
                                        registerActivity.continueToNextStepFragment();
                                }

                                @Override
                                public void onApiError(QuaritecAPIManager.RegistrationEmailResponse emailResponse, QuaritecApiCall.BaseResponse citizenshipResponse) {
                                    signUpButton.setEnabled(true);
                                    signUpButton.showLoading(false);
                                    Log.d(TAG, "onError: emailResponse: "
                                            + new Gson().toJson(emailResponse)
                                            + " citizenshipResponse: " + new Gson().toJson(citizenshipResponse));
                                    // -1 means "no error" for that response; a response with
                                    // status "OK" or a null response leaves it at -1.
                                    int emailErrorMessage = -1;
                                    int citizenshipErrorMessage = -1;


                                    // check if we have errors, we are goint to show them
                                    if (emailResponse != null && !emailResponse.getStatus().equals("OK"))
                                        emailErrorMessage = emailResponse.getMessage();

                                    if (citizenshipResponse != null && !citizenshipResponse.getStatus().equals("OK"))
                                        citizenshipErrorMessage = citizenshipResponse.getMessage();


                                    // Error 610 on the email wins and opens device
                                    // reauthorisation; otherwise citizenship error 21 opens the
                                    // not-available page with or without email error 17; email
                                    // error 17 alone opens invite-only; e.g. email 17 with
                                    // citizenship OK leads to openA5Fragment.
                                    if (emailErrorMessage == 610)
                                        openA28S5Fragment(emailResponse.getDeviceVerificationId());
                                    else if (emailErrorMessage == 17 && citizenshipErrorMessage == 21) {
                                        openA4Fragment(email, choosedCitizenId);
                                    } else if (citizenshipErrorMessage == 21) {
                                        openA4Fragment(email, choosedCitizenId);
                                    } else if (emailErrorMessage == 17) {
                                        openA5Fragment(email, choosedCitizenId);
                                    } else {
                                        // Any other case shows one toast that joins the helper
                                        // message for each non-null response's code, even a
                                        // response whose status was OK; no toast is shown if
                                        // detached.
                                        String errorMessageString = "Unknown response error! ";
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            if (emailResponse != null) {
                                                errorMessageString = errorMessageString + ErrorMessageHelper
                                                        .getErrorMessageByErrorCode(emailResponse.getMessage(), activity);
                                                errorMessageString = errorMessageString + " ";
                                            }

                                            if (citizenshipResponse != null) {
                                                errorMessageString = errorMessageString + ErrorMessageHelper
                                                        .getErrorMessageByErrorCode(citizenshipResponse.getMessage(), activity);
                                            }

                                            QuaritecToast.showToast(activity, errorMessageString,
                                                    Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                                        }
                                    }
                                }

                                @Override
                                public void onUnknownError(@NonNull Exception e) {
                                    // The button is reset and the exception message is shown; the
                                    // tracked event names both endpoints because either call may
                                    // have failed.
                                    signUpButton.setEnabled(true);
                                    signUpButton.showLoading(false);
                                    QuaritecToast.showToast(getActivity(), e.getMessage(), Toast.LENGTH_LONG,
                                            QuaritecToast.UNKNOWN_ERROR);
                                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                            new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, className),
                                            new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/registration-citizenship or /client/registration-email"));

                                }
                            });
            // Called right after the request is started, so these user properties are set whatever
            // the result turns out to be.
            sendDataToMixpanel(email, choosedCitizenId);
        }
    }

    private void sendDataToMixpanel(String email, int choosedCitizenId) {
        MixpanelHelper.setUserProperty(
                new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.EMAIL, email),
                new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.BLOCKED, "No")
        );

        // The position is always in range because the list holds at least the "somewhere else"
        // entry; an unknown id falls back to position 0, so the first entry's name is sent as
        // residency.
        int position = getChoosedNationailitySpinnerPosition(choosedCitizenId);
        if (position < currentNationalitySpinnerCitizenships.size())
            MixpanelHelper.setUserProperty(
                    new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.RESIDENCY,
                            currentNationalitySpinnerCitizenships.get(position).getName())
            );
    }

    /**
     * Linear search; the first citizenship with a matching id wins, and 0 is returned when none
     * matches.
     */
    private int getChoosedNationailitySpinnerPosition(int choosedNationalityId) {
        List<Citizenship> citizenships = currentNationalitySpinnerCitizenships;

        for (int i = 0; i < citizenships.size(); i++)
            if (citizenships.get(i).getId() == choosedNationalityId)
                return i;

        // falls back to the first position
        return 0;
    }


    /**
     * The flag is set before registering, and the receiver listens only for the
     * "citizenships_list_updated_event" action.
     */
    private void startListeningForCitizenshipListUpdates() {
        if (!isListeningForCitizenshipListUpdateBroadcast) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("citizenships_list_updated_event");
            isListeningForCitizenshipListUpdateBroadcast = true;

            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(citizenshipListUpdatedMessageReceiver, filter);
        }
    }

    private void stopListeningForCitizenshipListUpdates() {
        FragmentActivity activity = getActivity();
        // Unregistering needs an attached activity; if it is gone the flag stays true.
        if (isListeningForCitizenshipListUpdateBroadcast && activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(citizenshipListUpdatedMessageReceiver);
            isListeningForCitizenshipListUpdateBroadcast = false;
        }
    }

    /**
     * Rebuilds the spinner with the fresh list and reapplies the selection from the activity's
     * nationality id.
     */
    private BroadcastReceiver citizenshipListUpdatedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "citizenshipListUpdatedMessageReceiver");
            populateCitizenshipsSpinner();
        }
    };

    @Nullable
    private RegisterActivity getRegisterActivity() {
        // Null when detached; casts unconditionally, so hosting this fragment in another activity
        // type fails with a ClassCastException.
        return (RegisterActivity) getActivity();
    }

    private void setUpToolbar(View view) {
        // Only runs where Utils.isLollipop passes, because status bar colouring needs those window
        // flags; translucency is cleared so the colour shows.
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }
}
