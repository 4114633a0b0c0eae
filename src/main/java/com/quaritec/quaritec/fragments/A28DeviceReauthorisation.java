/*
 * Collects an email address to re-authorise this device and reports the outcome to the listener
 * the host has set. The email field can be prefilled from the fragment arguments and is
 * revalidated on every text change, so the login button is enabled only while the field holds a
 * well-formed address. Pressing login sends the address through the host RegisterActivity's
 * registerApiManager. Success hands the returned device verification id to the listener. A failure
 * re-enables the button and shows an inline error or a toast, and an unexpected exception is also
 * tracked in Mixpanel. The sign-up button passes the typed email to the listener.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.RegisterApiManager;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.FlatButton;
import com.quaritec.quaritec.views.PrimaryButton;

public class A28DeviceReauthorisation extends Fragment {
    public static final String TAG = A28DeviceReauthorisation.class.getSimpleName();
    private static final String ARG_EMAIL = "email";
    private String email;

    private EditTextField emailEditField;
    private PrimaryButton loginButton;

    private A28DeviceReauthorisationListener a28DeviceReauthorisationListener;

    /**
     * Lets the host check whether a listener is still set, since onDetach clears it.
     */
    public boolean isListenerNull() {
        return a28DeviceReauthorisationListener == null;
    }

    public interface A28DeviceReauthorisationListener {
        void onSignUpButtonPressed(String emailString);
        void onSuccess(String deviceVerificationId);
    }

    public static A28DeviceReauthorisation newInstance() {
        // An empty string leaves the email field blank, and validateFields then disables the login
        // button.
        return newInstance("");
    }

    public static A28DeviceReauthorisation newInstance(String email) {
        A28DeviceReauthorisation fragment = new A28DeviceReauthorisation();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    public A28DeviceReauthorisation() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, email stays null.
        if (getArguments() != null) {
            email = getArguments().getString(ARG_EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a28_device_reauthorisation, container, false);

        emailEditField = (EditTextField) view.findViewById(R.id.emailEditText);
        emailEditField.setText(email);
        loginButton = (PrimaryButton) view.findViewById(R.id.loginButton);
        FlatButton signup = (FlatButton) view.findViewById(R.id.signupButton);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set from outside and cleared on detach, so it may be null here.
                if (a28DeviceReauthorisationListener != null)
                    a28DeviceReauthorisationListener.onSignUpButtonPressed(emailEditField.getText());
            }
        });

        setListeners();
        // Runs once at creation so the button state matches a prefilled email before any typing.
        validateFields();
        return view;
    }

    private void setListeners() {
        EditText emailEditText = emailEditField.getEditTextField();
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                // Revalidates on each change, so the button is enabled as soon as the text becomes
                // a valid address.
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areAllFieldsValid()) {
                    authoriseDevice();
                } else {
                    showWarnings();
                }
            }
        });
    }

    private void authoriseDevice() {
        // The cast assumes the host is a RegisterActivity, whose registerApiManager performs the
        // request.
        RegisterActivity registerActivity = ((RegisterActivity) getActivity());
        if (registerActivity != null) {
            // Captured now so the unknown-error callback can report the activity name without
            // calling getActivity again.
            String activityName = registerActivity.getClass().getSimpleName();
            registerActivity.hideKeyboard();
            loginButton.showLoading(true);
            registerActivity.registerApiManager.validateEmailAndAuthoriseDevice(emailEditField.getText(), new RegisterApiManager.ValidateEmailAndAuthoriseDeviceListener() {
                @Override
                public void onSuccess(String deviceVerificationId) {
                    loginButton.showLoading(false);
                    // Every callback clears the loading state and re-enables the button.
                    setLoginButtonEnabled(true);
                    if (a28DeviceReauthorisationListener != null) {
                        a28DeviceReauthorisationListener.onSuccess(deviceVerificationId);
                    }
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    loginButton.showLoading(false);
                    setLoginButtonEnabled(true);

                    // Message code 2 appears as the not-registered error on the field. Any other
                    // code is shown in a toast as its number.
                    if (response.getMessage() == 2) {
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity != null) {
                            emailEditField.showError(fragmentActivity.getString(R.string.warning_email_not_registered));
                        }
                    } else {
                        QuaritecToast.showToast(getActivity(), Integer.toString(response.getMessage()), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                    }
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    loginButton.showLoading(false);
                    setLoginButtonEnabled(true);
                    QuaritecToast.showToast(getActivity(), e.getMessage(), Toast.LENGTH_LONG, QuaritecToast.UNKNOWN_ERROR);
                    // Records the activity name and the endpoint path of the failed call.
                    MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                            new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, activityName),
                            new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/email-device-authorization"));
                }
            });
        }
    }

    private boolean isEmailValid() {
        String emailString = emailEditField.getText();
        return TextUtils.isEmpty(emailString) ? false : Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    private void showWarnings() {
        // Unlike showEarlyWarnings, this only marks the invalid case, putting the field into its
        // error state.
        if (!isEmailValid())
            emailEditField.setToErrorState();
    }

    /**
     * Runs on every text change and switches the field's valid look on or off without showing an
     * error.
     */
    private void showEarlyWarnings() {
        if (isEmailValid())
            emailEditField.setToValidState(true);
        else
            emailEditField.setToValidState(false);
    }

    private boolean areAllFieldsValid() {
        return isEmailValid();
    }

    private void validateFields() {
        showEarlyWarnings();
        if (!areAllFieldsValid()) {
            setLoginButtonEnabled(false);
        } else {
            setLoginButtonEnabled(true);
        }
    }

    private void setLoginButtonEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps callbacks that finish later from reaching a host
        // that is gone.
        a28DeviceReauthorisationListener = null;
    }

    public void setA28DeviceReauthorisationListener(A28DeviceReauthorisationListener a28DeviceReauthorisationListener) {
        this.a28DeviceReauthorisationListener = a28DeviceReauthorisationListener;
    }
}
