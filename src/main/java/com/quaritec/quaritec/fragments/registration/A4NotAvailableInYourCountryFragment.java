/*
 * Collects an email and a country from users whose country is not open for sign-up, and submits
 * them to the invitation list. The arguments carry a prefilled email and a country id.
 * onCreateView builds the views and fills the nationality spinner from the application's
 * citizenships manager, using only countries whose invite option is shown, then preselects the
 * passed country when it is in that list. Every email edit or real spinner pick reruns
 * validateFields, which enables the button only when both fields pass. A local broadcast refills
 * the spinner while the fragment lives, and a click sends the request, whose callbacks re-enable
 * the button and then open the thank-you page or show a toast.
 */
package com.quaritec.quaritec.fragments.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.adapters.NationalityHintAdapter;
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
import com.quaritec.quaritec.views.SpinnerWithHint;

import java.util.HashMap;
import java.util.List;

public class A4NotAvailableInYourCountryFragment extends Fragment {
    public static final String TAG = A4NotAvailableInYourCountryFragment.class.getSimpleName();

    /**
     * Prefill values read from the arguments in onCreate; mEmail goes into the email field and
     * mCountryId picks the initial spinner selection.
     */
    private String mEmail;
    private int mCountryId;

    SpinnerWithHint nationailitySpinner;
    /**
     * The list the spinner adapter shows; spinner positions index straight into it, so it must be
     * replaced together with the adapter, as populateCitizenshipsSpinner does.
     */
    List<Citizenship> currentNationalitySpinnerCitizenships;

    private PrimaryButton getInvitedButton;
    private EditTextField emailEditField;
    private ImageView spinnerValidImage;
    private View warningCountry;

    // Citizenship Selection
    private Citizenship chosenCitizenship;
    /**
     * Keeps the receiver registered at most once and unregistered only when registered; it is set
     * before registerReceiver and cleared after unregisterReceiver.
     */
    private boolean isListeningForCitizenshipListUpdateBroadcast;
    /**
     * Rebuilds the spinner whenever a "citizenships_list_updated_event" local broadcast arrives,
     * so the choices follow the manager's current list.
     */
    private BroadcastReceiver citizenshipListUpdatedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "citizenshipListUpdatedMessageReceiver");
            populateCitizenshipsSpinner();
        }
    };

    public static A4NotAvailableInYourCountryFragment newInstance() {
        A4NotAvailableInYourCountryFragment fragment = new A4NotAvailableInYourCountryFragment();
        return fragment;
    }

    /**
     * A null bundle is replaced by an empty one, so getArguments() in onCreate is not null and the
     * defaults there apply.
     */
    public static A4NotAvailableInYourCountryFragment newInstance(@Nullable Bundle bundle) {
        A4NotAvailableInYourCountryFragment fragment = new A4NotAvailableInYourCountryFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        } else {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    /**
     * The keys must match the ones onCreate reads: "invite_email" and "invite_country".
     */
    public static A4NotAvailableInYourCountryFragment newInstance(String email, int countryId) {
        A4NotAvailableInYourCountryFragment fragment = new A4NotAvailableInYourCountryFragment();
        Bundle args = new Bundle();
        args.putString("invite_email", email);
        args.putInt("invite_country", countryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to an empty email and country id 0; with no arguments at all,
        // mEmail stays null and mCountryId stays 0.
        if (getArguments() != null) {
            mEmail = getArguments().getString("invite_email", "");
            mCountryId = getArguments().getInt("invite_country", 0);
        }

        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.NOT_AVAILABLE_IN_YOUR_COUNTRY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a4_not_available_in_your_country, container, false);

        setUpToolbar(view);

        initViews(view);

        // This lookup must follow initViews, which fills currentNationalitySpinnerCitizenships. If
        // mCountryId matches no invite country, for example the default id 0, chosenCitizenship
        // stays null and the spinner keeps its hint.
        this.chosenCitizenship = getCitizenshipWithId(mCountryId);
        if (this.chosenCitizenship != null) {
            nationailitySpinner.setSelection(getChoosedNationailitySpinnerPosition(this.chosenCitizenship.getId()));
        }

        // Sets the initial button state and field looks from the prefilled email and the
        // preselected country before the user types anything.
        validateFields();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration done in initViews; the flag makes the call do nothing when
        // no receiver was registered.
        stopListeningForCitizenshipListUpdates();
    }

    private void initViews(View view) {
        warningCountry = view.findViewById(R.id.warningCountry);
        spinnerValidImage = (ImageView) view.findViewById(R.id.spinnerValid);

        emailEditField = (EditTextField) view.findViewById(R.id.getInvitedEditText);
        // setText runs before the watcher below is attached, so it triggers no validation;
        // onCreateView calls validateFields afterwards for that.
        emailEditField.setText(mEmail);

        EditText editText = emailEditField.getEditTextField();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                // Revalidates on each keystroke so the button and the email field's look track the
                // current text.
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getInvitedButton = (PrimaryButton) view.findViewById(R.id.getInvitedButton);
        getInvitedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecks both fields before sending, since executeAddEmailRequest reads
                // chosenCitizenship; when a field fails, the error-level warnings are shown
                // instead.
                if (areAllFieldsValid()) {
                    executeAddEmailRequest(view);
                } else {
                    showWarnings();
                }
            }
        });

        nationailitySpinner = (SpinnerWithHint) view.findViewById(R.id.nationalitySpinner);
        // Populates before registering, so the spinner has its data even if no update broadcast
        // ever arrives.
        populateCitizenshipsSpinner();
        startListeningForCitizenshipListUpdates();
    }

    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    private void setInvitedButtonEnabled(boolean enabled) {
        getInvitedButton.setEnabled(enabled);
    }

    private boolean isEmailValid() {
        String emailString = emailEditField.getText();
        return (TextUtils.isEmpty(emailString)) ? false : Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    private boolean isCitizenshipValid() {
        // Valid only when a country is chosen and that country's invite option is shown.
        return (chosenCitizenship != null) && (chosenCitizenship.isInviteShow());
    }

    /**
     * Error-level feedback used after a click: a missing or non-invite country shows the warning,
     * hides the tick and paints the spinner with the error background, and an invalid email gets
     * the error state.
     */
    private void showWarnings() {
        if (isCitizenshipValid()) {
            warningCountry.setVisibility(View.GONE);
            spinnerValidImage.setVisibility(View.VISIBLE);
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
        } else {
            warningCountry.setVisibility(View.VISIBLE);
            spinnerValidImage.setVisibility(View.INVISIBLE);
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
        }
        if (isEmailValid()) {
            emailEditField.setToValidState(true);
        } else {
            emailEditField.setToErrorState();
        }
    }

    /**
     * Milder feedback used while editing: the country warning is hidden and the spinner background
     * stays normal in both cases, only the tick shows validity, and an invalid email goes to the
     * normal state, not the error state.
     */
    private void showEarlyWarnings() {
        warningCountry.setVisibility(View.GONE);

        if (isCitizenshipValid()) {
            spinnerValidImage.setVisibility(View.VISIBLE);
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
        } else {
            spinnerValidImage.setVisibility(View.INVISIBLE);
            nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
        }
        if (isEmailValid()) {
            emailEditField.setToValidState(true);
        } else {
            emailEditField.setToNormalState();
        }
    }

    private boolean areAllFieldsValid() {
        return isEmailValid() && isCitizenshipValid();
    }

    /**
     * Called from onCreateView, from each text change and from each real spinner pick. It resets
     * warnings to the early style, then enables the button only when both email and country pass.
     */
    private void validateFields() {
        showEarlyWarnings();

        if (!areAllFieldsValid()) {
            setInvitedButtonEnabled(false);
        } else {
            setInvitedButtonEnabled(true);
        }
    }

    /**
     * Rebuilds the adapter and listeners from the manager's current list each time it runs, so it
     * can run again on every update broadcast. It reselects the chosen country by id because its
     * position may shift in the new list.
     */
    private void populateCitizenshipsSpinner() {
        // Only countries that offer the invite option
        currentNationalitySpinnerCitizenships = ((Quaritec) getActivity().getApplicationContext()).citizenshipsManager.getIsInviteShowCitizenships();

        NationalityHintAdapter hintAdapter = new NationalityHintAdapter(getActivity(), 0);
        hintAdapter.setCitizenships(currentNationalitySpinnerCitizenships);
        nationailitySpinner.setHintAdapter(hintAdapter);
        nationailitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                Log.d(TAG, "onItemSelected, postion: " + position);
                // Selections made while the hint is showing are ignored, so chosenCitizenship
                // changes only on a real pick; position then indexes
                // currentNationalitySpinnerCitizenships, the same list the adapter shows.
                if (!nationailitySpinner.isShowHint()) {
                    chosenCitizenship = currentNationalitySpinnerCitizenships.get(position);
                    validateFields();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "onNothingSelected");
            }

        });

        // If the chosen country is absent from the refreshed list, the position helper returns 0
        // and the first entry is selected.
        if (this.chosenCitizenship != null) {
            nationailitySpinner.setSelection(getChoosedNationailitySpinnerPosition(this.chosenCitizenship.getId()));
        }

        nationailitySpinner.setOnSpinnerEventsListener(new SpinnerWithHint.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                // Opening the list shows the focused background and hides the soft keyboard
                // through the hosting RegisterActivity.
                getRegisterActivity().hideKeyboard();
            }

            @Override
            public void onSpinnerClosed() {
                // Closing restores the error background only while showWarnings has left the
                // country warning visible; otherwise it uses the normal one.
                if (warningCountry.getVisibility() == View.VISIBLE) {
                    nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                } else {
                    nationailitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                }
            }
        });
    }

    /**
     * Linear search by id; for ids [4, 9, 12], id 9 gives 1, and an id not present, such as 7,
     * falls back to 0, the first entry.
     */
    private int getChoosedNationailitySpinnerPosition(int choosedNationalityId) {
        List<Citizenship> citizenships = currentNationalitySpinnerCitizenships;

        for (int i = 0; i < citizenships.size(); i++) {
            if (citizenships.get(i).getId() == choosedNationalityId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Searches only the filtered spinner list, so a country without the invite option is not found
     * and null is returned.
     */
    private Citizenship getCitizenshipWithId(int citizenshipId) {
        for (Citizenship citizenship : currentNationalitySpinnerCitizenships){
            if (citizenship.getId() == citizenshipId) {
                return citizenship;
            }
        }
        return null;
    }

    private void startListeningForCitizenshipListUpdates() {
        // The check stops a second onCreateView from registering the same receiver twice.
        if (!isListeningForCitizenshipListUpdateBroadcast) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("citizenships_list_updated_event");
            isListeningForCitizenshipListUpdateBroadcast = true;
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(citizenshipListUpdatedMessageReceiver, filter);
        }
    }

    private void stopListeningForCitizenshipListUpdates() {
        if (isListeningForCitizenshipListUpdateBroadcast) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(citizenshipListUpdatedMessageReceiver);
            isListeningForCitizenshipListUpdateBroadcast = false;
        }
    }

    /**
     * Relies on chosenCitizenship being set, which the click handler checks first; it returns
     * without doing anything when the fragment has no activity.
     */
    private void executeAddEmailRequest(View v) {
        RegisterActivity activity = getRegisterActivity();
        if (activity == null) {
            return;
        }
        // Captured now so the failure callback can report the screen name without reading the
        // activity later.
        final String className = activity.getClass().getSimpleName();
        activity.hideKeyboard();
        // The button stays disabled and shows loading until one of the three callbacks below turns
        // it back on, which blocks repeat submissions.
        getInvitedButton.setEnabled(false);
        getInvitedButton.showLoading(true);

        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("email", emailEditField.getText());
        // The country is sent as the chosen citizenship's ISO3 code, not its numeric id.
        requestBody.put("country", chosenCitizenship.getCountryIso3());
        // The residency user property below is set right after the request is started, so it is
        // recorded whatever the response turns out to be.
        QuaritecAPIManager.getStaticManager().addEmailToInvitationList(requestBody, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.NOT_IN_AN_IN_SCOPE_COUNTRY);

                RegisterActivity registerActivity = getRegisterActivity();
                // The thank-you page opens only if the fragment is still attached when the
                // response arrives.
                if (registerActivity != null) {
                    registerActivity.openFragment(Conf.PAGE.THANK_YOU);
                }
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    // The response message is passed as an error code and mapped to text shown to
                    // the user.
                    QuaritecToast.showToast(fragmentActivity, ErrorMessageHelper.getErrorMessageByErrorCode(object.getMessage(), fragmentActivity), Toast.LENGTH_LONG, QuaritecToast.API_ERROR);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                getInvitedButton.setEnabled(true);
                getInvitedButton.showLoading(false);

                // Shows the raw exception message, then reports an unknown-error event with the
                // screen name and the endpoint path.
                QuaritecToast.showToast(getActivity(), e.getMessage(), Toast.LENGTH_SHORT, QuaritecToast.UNKNOWN_ERROR);

                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, className),
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/add-email")
                );
            }
        });

        // Record the chosen country as the user's residency
        MixpanelHelper.setUserProperty(
                new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.RESIDENCY, chosenCitizenship.getName()));
    }

    private void setUpToolbar(View view) {
        // On Android 5 and later, draw the status bar with its own colour.
        if (Utils.isLollipop()) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared
            // for setStatusBarColor to take effect; the change applies to the whole host window,
            // not only this fragment.
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }
}
