/*
 * Shows the user's collected registration details for a final check and forwards the user's choice
 * to a listener. onCreateView fills the text views from the user data held by the host
 * RegisterActivity's API manager and also sends gender, nationality and birth year to analytics.
 * The three buttons call A18CheckDetailsFragmentListener only while a listener is set; it is
 * cleared in onDetach. Saving locks the other two buttons and shows a loading state, which nothing
 * in this class undoes.
 */
package com.quaritec.quaritec.fragments.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.MainActivity;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.interfaces.OnBackPressed;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.models.UserData;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.FlatButton;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.ScrollViewWithToolbarLayout;

public class A18CheckDetailsFragment extends Fragment implements OnBackPressed {

    public static final String TAG = A18CheckDetailsFragment.class.getSimpleName();
    /**
     * Set by the host through the setter. It is null before that call and after onDetach, and
     * every click handler checks it.
     */
    private A18CheckDetailsFragmentListener a18CheckDetailsFragmentListener;
    TextView nameTextView;
    TextView passportTextView;
    TextView countryTextView;
    TextView dateOfBirthTextView;
    TextView addressTextView;
    TextView emailTextView;
    TextView phoneNumberTextView;
    PrimaryButton saveButton;
    ScrollViewWithToolbarLayout toolbar;

    public static A18CheckDetailsFragment newInstance() {
        A18CheckDetailsFragment fragment = new A18CheckDetailsFragment();
        return fragment;
    }

    public A18CheckDetailsFragment() {
    }

    /**
     * Lets the host find out whether the listener still has to be attached, for example after the
     * fragment was recreated.
     */
    public boolean isListenerNull() {
        return a18CheckDetailsFragmentListener == null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the check-details onboarding step and raises the user's status to LEAD5, the step
        // after the progress screen's LEAD1 to LEAD4.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.CHECK_DETAILS);
        MixpanelHelper.setUserStatus(MixpanelHelper.CustomerStatus.LEAD5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_a18_layout, container, false);

        nameTextView = (TextView) view.findViewById(R.id.name_text_view);
        passportTextView = (TextView) view.findViewById(R.id.passport_text_view);
        countryTextView = (TextView) view.findViewById(R.id.country_text_view);
        dateOfBirthTextView = (TextView) view.findViewById(R.id.date_of_birth_text_view);
        addressTextView = (TextView) view.findViewById(R.id.address_text_view);
        emailTextView = (TextView) view.findViewById(R.id.email_text_view);
        phoneNumberTextView = (TextView) view.findViewById(R.id.phone_number_text_view);
        saveButton = (PrimaryButton) view.findViewById(R.id.button_save);

        toolbar = (ScrollViewWithToolbarLayout) view.findViewById(R.id.scrollToolbar);

        final FlatButton retakeDocumentPhotoButton = (FlatButton) view.findViewById(R.id.retake_document_photo_button);
        final FlatButton editContactsButton = (FlatButton) view.findViewById(R.id.edit_contacts_button);

        // On small screens both action buttons are moved to the right edge of their RelativeLayout
        // parent.
        if (Utils.isSmallScreen(getActivity())) {
            alignRightInParent(retakeDocumentPhotoButton);
            alignRightInParent(editContactsButton);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. With one, the save request goes out first,
                // then the retake and edit buttons are disabled so a second action cannot start
                // while saving.
                if (a18CheckDetailsFragmentListener != null) {
                    a18CheckDetailsFragmentListener.onSaveButtonClicked();
                    saveButton.showLoading(true);
                    retakeDocumentPhotoButton.setEnabled(false);
                    retakeDocumentPhotoButton.setClickable(false);
                    editContactsButton.setEnabled(false);
                    editContactsButton.setClickable(false);
                }
            }
        });

        retakeDocumentPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a18CheckDetailsFragmentListener != null) {
                    a18CheckDetailsFragmentListener.onRetakeDocumentPhotoButtonClicked();
                }
            }
        });

        editContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a18CheckDetailsFragmentListener != null) {
                    a18CheckDetailsFragmentListener.onEditContactsButtonClicked();
                }
            }
        });
        // Fills the views right after they are bound, so the host must already be a
        // RegisterActivity holding user data at this point.
        updateUi();
        return view;
    }

    /**
     * Replaces the view's layout params instead of editing them. Any earlier rules are lost, so
     * the vertical anchor is added again here, chosen by the view's id.
     */
    private void alignRightInParent(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        if (view.getId() == R.id.retake_document_photo_button) {
            params.addRule(RelativeLayout.BELOW, R.id.retake_info_text_view);
        }

        if (view.getId() == R.id.edit_contacts_button) {
            params.addRule(RelativeLayout.BELOW, R.id.send_card_text);
        }

        // Margins are 8 dp top and 20 dp right, converted to pixels for the current display.
        params.setMargins(0, (int) Utils.convertDpToPixel(8, this.getActivity()),
                (int) Utils.convertDpToPixel(20, this.getActivity()), 0);

        view.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a18CheckDetailsFragmentListener = null;
    }

    void updateUi() {
        // Casts the host to RegisterActivity and reads its manager state directly; a null user
        // data or another host type would fail here.
        UserData userData = getRegisterActivity().registerApiManager.managerState.getUserData();

        // The toolbar title includes the first name with its first letters capitalised; the full
        // name gets the same treatment below.
        toolbar.setToolbarTitle(getString(R.string.read_three_times, Utils.capitalizeFirstLetters(userData.getFirstName())));
        nameTextView.setText(Utils.capitalizeFirstLetters(userData.getName()));
        passportTextView.setText(userData.getDocumentNumber());
        countryTextView.setText(userData.getCountryOfNationality());
        dateOfBirthTextView.setText(userData.getBirthDateAsddMMMyyyy());
        addressTextView.setText(userData.getFullAddress());
        emailTextView.setText(userData.getEmail());
        phoneNumberTextView.setText(userData.getPhoneNumberWithPrefix());

        // Sends three analytics user properties in one call: gender as text, country of
        // nationality, and birth year.
        MixpanelHelper.setUserProperty(
                new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.GENDER,
                        userData.getStringifyedGender()),
                new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.NATIONALITY,
                        userData.getCountryOfNationality()),
                new MixpanelHelper.UserProperty(
                        MixpanelHelper.PropertyLabel.YEAR_OF_BIRTH,
                        userData.getBirthYear()));
    }

    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    private void setActionButtonsEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public void setA18CheckDetailsFragmentListener(A18CheckDetailsFragmentListener a18CheckDetailsFragmentListener) {
        this.a18CheckDetailsFragmentListener = a18CheckDetailsFragmentListener;
    }

    /**
     * Starts the main screen and finishes the registration activity, so back does not return here.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    public interface A18CheckDetailsFragmentListener {
        void onSaveButtonClicked();

        void onEditContactsButtonClicked();

        void onRetakeDocumentPhotoButtonClicked();
    }

    /**
     * Returns null when no dynamic configuration is currently loaded.
     */
    private String getSupportPhoneNumber() {
        DynamicConfiguration currenCamera = DynamicConfigurationManager
                .getCurrentConfiguration();
        return (currenCamera != null) ? currenCamera.getSupportPhoneNr() : null;
    }

    /**
     * Always reports true to the caller, whatever the back press is.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
