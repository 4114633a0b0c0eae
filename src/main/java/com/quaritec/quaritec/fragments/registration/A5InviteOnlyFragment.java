/*
 * Invite-only sign-up screen that collects an email and submits it to the invitation list,
 * together with the country passed in the arguments. onCreate reads the prefilled email and
 * country id. onCreateView wires the email field so each edit rechecks the address and enables the
 * button only for a valid one. A click sends the email and the country's ISO3 code, found by id
 * among all citizenships. The callbacks re-enable the button and then open the thank-you page or
 * show a toast.
 */
package com.quaritec.quaritec.fragments.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.PrimaryButton;

import java.util.HashMap;
import java.util.List;

public class A5InviteOnlyFragment extends Fragment {
    public static final String TAG = A5InviteOnlyFragment.class.getSimpleName();

    /**
     * View references set in onCreateView and used by the validation and request code; they are
     * null until the view is created.
     */
    PrimaryButton getInvitedButton;
    EditTextField emailEditField;

    /**
     * Defaults used when no arguments are given; onCreate overwrites them from "invite_email" and
     * "invite_country".
     */
    private String mEmail = "";
    private int mCountryId = 0;

    public static A5InviteOnlyFragment newInstance() {
        A5InviteOnlyFragment fragment = new A5InviteOnlyFragment();
        return fragment;
    }

    /**
     * A null bundle leaves the fragment without arguments, so the field defaults above stay in
     * place.
     */
    public static A5InviteOnlyFragment newInstance(@Nullable Bundle bundle) {
        A5InviteOnlyFragment fragment = new A5InviteOnlyFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static A5InviteOnlyFragment newInstance(String email, int countryId) {
        A5InviteOnlyFragment fragment = new A5InviteOnlyFragment();
        Bundle args = new Bundle();
        args.putString("invite_email", email);
        args.putInt("invite_country", countryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mEmail = getArguments().getString("invite_email", "");
            mCountryId = getArguments().getInt("invite_country", 0);
        }

        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.INVITE_ONLY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a5_invite_only, container, false);
        setUpToolbar(view);

        getInvitedButton = (PrimaryButton) view.findViewById(R.id.getInvitedButton);

        emailEditField = (EditTextField) view.findViewById(R.id.getInvitedEditText);
        // The text is set before the watcher is attached, so the explicit onEmailChanged call
        // further down sets the initial button state instead.
        emailEditField.setText(mEmail);
        EditText editText = emailEditField.getEditTextField();
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Every keystroke reruns the check so the button and the field's look follow the text.
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                onEmailChanged(string);
            }
        });
        // Applies the same rules to the prefilled email; for example, a valid passed email enables
        // the button right away.
        onEmailChanged(emailEditField.getText());

        getInvitedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the address again before sending and gives the field the error style when
                // it fails.
                if (isEmailValid()) {
                    executeAddEmailRequest(v);
                } else {
                    emailEditField.setToErrorState();
                }
            }
        });

        return view;
    }

    /**
     * The length check covers an empty field; otherwise the result comes from isEmailValid, which
     * reads the field's current text rather than the passed string. Both failing paths mark the
     * field as not valid and disable the button, without the error style used on click.
     */
    private void onEmailChanged(CharSequence string) {
        if (string.length() > 0) {
            if (isEmailValid()) {
                setSignUpButtonEnabled(true);
                emailEditField.setToValidState(true);
            } else {
                emailEditField.setToValidState(false);
                setSignUpButtonEnabled(false);
            }
        } else {
            emailEditField.setToValidState(false);
            setSignUpButtonEnabled(false);
        }
    }

    private void executeAddEmailRequest(View v) {
        RegisterActivity activity = getRegisterActivity();
        if (activity == null) {
            return;
        }
        // Captured before the request so the failure callback can report the screen name.
        final String className = activity.getClass().getSimpleName();
        activity.hideKeyboard();
        // The button stays disabled with its loading state until a callback restores it, which
        // prevents duplicate submissions.
        getInvitedButton.setEnabled(false);
        getInvitedButton.showLoading(true);

        String countryIso3 = "";
        // Looks up the country among all citizenships, not only invite ones; when the id matches
        // none, the country stays an empty string.
        Citizenship chosenCitizenship = getCitizenshipWithId(mCountryId);
        if (chosenCitizenship != null) {
            countryIso3 = chosenCitizenship.getCountryIso3();
        }

        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("email", emailEditField.getText());
        requestBody.put("country", countryIso3);
        QuaritecAPIManager.getStaticManager().addEmailToInvitationList(requestBody, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.NOT_INVITED);

                RegisterActivity registerActivity = getRegisterActivity();
                if (registerActivity != null) {
                    // Navigation happens only if the fragment is still attached when the response
                    // arrives.
                    registerActivity.openFragment(Conf.PAGE.THANK_YOU);
                }
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    // The message is treated as an error code and turned into display text.
                    QuaritecToast.showToast(fragmentActivity, ErrorMessageHelper.getErrorMessageByErrorCode(object.getMessage(), fragmentActivity), Toast.LENGTH_SHORT, QuaritecToast.API_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                // Shows the exception message and logs an unknown-error event with the screen name
                // and the endpoint path.
                QuaritecToast.showToast(getActivity(), e.getMessage(), Toast.LENGTH_SHORT, QuaritecToast.UNKNOWN_ERROR);

                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, className),
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/add-email")
                );
            }
        });
    }

    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    private boolean isEmailValid() {
        String emailString = emailEditField.getText();
        return (TextUtils.isEmpty(emailString)) ? false : Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    private void setSignUpButtonEnabled(boolean enabled) {
        getInvitedButton.setEnabled(enabled);
    }

    private void setUpToolbar(View view) {
        // On Android 5 and later, draw the status bar with its own colour.
        if (Utils.isLollipop()) {
            // Both flag changes are needed for setStatusBarColor to take effect, and they apply to
            // the host activity's whole window.
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }

    /**
     * Linear search of the manager's full list, where the first entry with the id wins and null
     * means no match. It needs an attached activity to reach the application context.
     */
    private Citizenship getCitizenshipWithId(int citizenshipId) {
        Quaritec appContext = (Quaritec) getActivity().getApplicationContext();
        List<Citizenship> citizenships = appContext.citizenshipsManager.getAllCitizenships();
        for (Citizenship citizenship : citizenships){
            if (citizenship.getId() == citizenshipId) {
                return citizenship;
            }
        }
        return null;
    }

    /**
     * Plain holder for an invitation request; session_token, email and country are stored as
     * given, and counter starts at 1 because the constructor does not set it.
     */
    public static class AddEmailToInvitationListRequestBody {
        String session_token;
        String email;
        String country;
        int counter = 1;

        public AddEmailToInvitationListRequestBody(String session_token, String email, String country) {
            this.session_token = session_token;
            this.email = email;
            this.country = country;
        }
    }
}
